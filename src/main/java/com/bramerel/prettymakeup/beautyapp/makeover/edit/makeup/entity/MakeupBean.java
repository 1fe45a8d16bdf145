/*
 * Holds one makeup look as a serializable value: its identity, premium flag, download state and
 * sources, default intensity and an ordered map of parts keyed by part id. Screens read and edit
 * looks through the accessors. copy() gives a deep copy whose parts can be changed without
 * touching the original, which is what the My Look editor depends on.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A makeup look. Id -1 is "none", -100 is My Look. subStatus 1 marks a premium look. A look not
 * yet downloaded has a url its material comes from. alpha is its default intensity, params its
 * parts by part id.
 */
public class MakeupBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE_ID = -1;
    public static final int MY_LOOK_ID = -100;

    private int makeupId;
    private String makeupName;
    private int subStatus;
    /**
     * A new look counts as downloaded and at intensity 70 until a setter says otherwise.
     */
    private boolean downloaded = true;
    private String previewPhoto;
    private String url;
    private String materialPath;
    private int alpha = 70;
    /**
     * LinkedHashMap keeps parts in insertion order, so iteration, copy() and toString() list them
     * in the order they were added.
     */
    private LinkedHashMap<Integer, MakeupParam> params = new LinkedHashMap<>();

    public MakeupBean() {
    }

    public MakeupBean(int makeupId, String makeupName) {
        this.makeupId = makeupId;
        this.makeupName = makeupName;
    }

    public int getMakeupId() {
        return makeupId;
    }

    public void setMakeupId(int makeupId) {
        this.makeupId = makeupId;
    }

    public String getMakeupName() {
        return makeupName;
    }

    public void setMakeupName(String makeupName) {
        this.makeupName = makeupName;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    /**
     * True only for exactly 1; 0 or any other value means not premium.
     */
    public boolean isSubStatus() {
        return subStatus == 1;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getPreviewPhoto() {
        return previewPhoto;
    }

    public void setPreviewPhoto(String previewPhoto) {
        this.previewPhoto = previewPhoto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public LinkedHashMap<Integer, MakeupParam> getParams() {
        // If params is ever null, an empty map is put in its place, so callers can always put into
        // the result and never get null.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        return params;
    }

    /** A look changes the photo when it has at least one part. */
    public boolean hasMakeupEffect() {
        // Reads the field directly, so a null map means false without creating a map.
        return params != null && !params.isEmpty();
    }

    public MakeupBean copy() {
        MakeupBean bean = new MakeupBean(makeupId, makeupName);
        bean.subStatus = subStatus;
        bean.downloaded = downloaded;
        bean.previewPhoto = previewPhoto;
        bean.url = url;
        bean.materialPath = materialPath;
        bean.alpha = alpha;
        // Each part is copied, so changing a part's alpha on the copy leaves this look unchanged.
        for (MakeupParam param : getParams().values()) {
            // The copy is keyed by each part's own getPart(), not by the key it had here, so a
            // part stored under another key comes back under its part id.
            bean.getParams().put(param.getPart(), param.copy());
        }
        return bean;
    }

    @Override
    public String toString() {
        return "MakeupBean{makeupId=" + makeupId + ", makeupName='" + makeupName + "', downloaded=" + downloaded
                + ", parts=" + getParams().keySet() + '}';
    }
}
