/*
 * Carries one captured picture's data from the camera screen to check-photo: the saved file path,
 * screen orientation, filter id, ratio and layout margins, plus a random signature made when the
 * object is created. It is Serializable so it can travel in a Bundle, as the bottom bar does when
 * it opens check-photo.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.data;

import com.meitu.library.camera.MTCamera;

import java.io.Serializable;
import java.util.UUID;

/** What check-photo needs to know about a captured picture. */
public class PictureEntity implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable while the set of fields is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Same value the bottom bar picks for the stored "[AspectRatio 1:1]" setting.
     */
    public static final MTCamera.c_2 PICTURE_RATIO_1_1 = MTCamera.d_2.f;

    private String oriSavePath;
    private int screenOrientation;
    private int filterId;
    private MTCamera.c_2 currentRatio;
    private int topMargin;
    private int bottomMargin;
    private int top;
    private int bottom;
    private int bottomBarHeight;
    /** One per captured picture: save & share keys its image cache on it, so a new photo is never shown from cache. */
    private final String photoSignature = UUID.randomUUID().toString();

    public String getOriSavePath() {
        return oriSavePath;
    }

    public void setOriSavePath(String oriSavePath) {
        this.oriSavePath = oriSavePath;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public MTCamera.c_2 getCurrentRatio() {
        return currentRatio;
    }

    public void setCurrentRatio(MTCamera.c_2 currentRatio) {
        this.currentRatio = currentRatio;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    /**
     * A deserialized copy returns the same signature, since the field is final but neither static
     * nor transient.
     */
    public String getPhotoSignature() {
        return photoSignature;
    }
}
