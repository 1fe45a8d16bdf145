/*
 * Holds the photo, the faces the AR kernel finds in it, and for each face index the look applied
 * and its intensity. init detects the faces and tells the screen whether none, one or several were
 * found. applyMakeup, setAlpha and setPartAlpha update that state and then render the source
 * through the kernel, passing the result to onRefreshUI. A volatile processing flag is raised
 * during each of these, so the fine-tune listener drops changes that arrive while one runs.
 * download fetches and unzips a server look off the UI thread, then asks the screen to apply it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.meitu.face.ext.MTFaceData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Finds the faces of the photo and keeps, per face, the look put on it and its intensity; renders
 * the photo with the looks through the AR kernel and hands it to the screen.
 */
public class MakeupProcessTools {
    private static final String TAG = "MakeupProcessTools";
    /**
     * The product id checked by getLockedMakeup; when it is unlocked or free, no look counts as
     * locked.
     */
    static final String UNLOCK_MAKEUP_SKU = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup";

    private ArKernelComponent arKernelComponent;
    private MakeupShowTools showTools;
    private MakeupContract.MakeupEffectListener listener;
    private Bitmap source;
    private MTFaceData faceData;
    private final SparseArray<Rect> faceRects = new SparseArray<>();
    /**
     * The look given to each face index, as returned by copy(). A face never given a look has no
     * entry.
     */
    private final SparseArray<MakeupBean> faceMakeups = new SparseArray<>();
    /**
     * Intensity for each face index. It is reset to the look's alpha only when a face gets a
     * different look id.
     */
    private final SparseIntArray faceProgress = new SparseIntArray();
    /**
     * The face that applyMakeup, setAlpha, setPartAlpha and getCurrentMakeup act on. It stays 0
     * until setFaceIndex picks another.
     */
    private int faceIndex;
    /**
     * Becomes true on the first valid setFaceIndex. Until then getSelectedFace returns null, even
     * though face 0 is already in use.
     */
    private boolean faceChosen;
    private int mode;
    /**
     * volatile so that isProcessing, read from another thread, sees the latest value.
     */
    private volatile boolean processing;

    public MakeupProcessTools() {
    }

    /**
     * Finds the faces. None: the no-face dialog. Several: the face picker. Then the look list is
     * ready and the default look is put on.
     */
    public void init(ArKernelComponent arKernelComponent, MakeupShowTools showTools, Bitmap bitmap,
                     MakeupContract.MakeupEffectListener listener) {
        this.arKernelComponent = arKernelComponent;
        this.showTools = showTools;
        this.source = bitmap;
        this.listener = listener;
        // A null result counts as zero faces.
        faceData = arKernelComponent.detectFaces(bitmap);
        faceRects.clear();
        int count = faceData == null ? 0 : faceData.getFaceCount();
        for (int i = 0; i < count; i++) {
            faceRects.put(i, faceData.getFaceRect(i));
        }
        if (showTools != null) {
            showTools.setFaceInfo(faceData);
        }
        // Called for every count, zero included, before the outcome below.
        listener.setInitMakeupFinish();
        if (count == 0) {
            listener.showDealFaceDialog();
            return;
        }
        // Two or more faces add the picker button. The normal face view is still shown, with face
        // 0 in use until the user picks.
        if (count > 1) {
            listener.showMultiFaceBtn();
        }
        listener.showNormalFace();
    }

    /** Puts the look on the chosen face. A face keeps the intensity it had for the same look. */
    public void applyMakeup(MakeupBean makeupBean) {
        // With no faces there is nothing to apply to, so nothing is stored or rendered.
        if (makeupBean == null || faceRects.size() == 0) {
            return;
        }
        processing = true;
        try {
            MakeupBean old = faceMakeups.get(faceIndex);
            // Tapping the same look again keeps the face's intensity: face 0 at 30 with look 5
            // stays at 30 when look 5 is tapped again, while switching to look 7 takes look 7's
            // alpha.
            if (old == null || old.getMakeupId() != makeupBean.getMakeupId()) {
                faceProgress.put(faceIndex, makeupBean.getAlpha());
            }
            // The stored look is replaced even when the id is the same.
            faceMakeups.put(faceIndex, makeupBean.copy());
            render();
        } finally {
            processing = false;
        }
    }

    private void render() {
        // The whole source photo is rendered each time; a null result leaves the screen as it was.
        Bitmap result = arKernelComponent.renderBitmap(source);
        if (result != null && listener != null) {
            listener.onRefreshUI(result);
        }
    }

    /** Downloads a server look, then puts it on. */
    public void download(Activity activity, MakeupBean makeupBean) {
        // The network call and the unzip run in the background; the screen is touched only through
        // runOnUi.
        AsyncRunner.runInBackground(() -> {
            String dir = MakeupDataManager.getInstance().lookDir(makeupBean.getMakeupId());
            // The zip is written next to the look's folder, with the folder's path plus .zip as
            // its name.
            File zip = new File(dir + ".zip");
            boolean ok = false;
            try {
                zip.getParentFile().mkdirs();
                Request request = new Request.Builder().url(makeupBean.getUrl()).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                        }
                        // ok is set only by a successful unzip. An HTTP failure, a null body or
                        // any exception leaves it false.
                        ok = FilterRepository.unzip(zip.getPath(), dir);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "download " + makeupBean.getUrl() + " " + e);
            }
            // The zip is deleted whatever the outcome.
            zip.delete();
            if (ok) {
                // The look is loaded from makeup.plist inside the unzipped folder, still on the
                // background thread.
                MakeupDataManager.getInstance().loadMakeup(makeupBean, dir, dir + File.separator + "makeup.plist");
                AsyncRunner.runOnUi(() -> {
                    // release may have cleared the listener while the download ran.
                    if (listener != null) {
                        listener.refershListView();
                        listener.onChangeEffect(makeupBean);
                    }
                });
            } else {
                AsyncRunner.runOnUi(() -> ToastUtil.show(activity, R.string.download_failed));
            }
        });
    }

    /** The look as My Look (id -100), its parts copied. */
    public MakeupBean convertToMyLook(MakeupBean makeupBean) {
        if (makeupBean == null) {
            return null;
        }
        MakeupBean myLook = makeupBean.copy();
        // The copy takes the My Look id, which is what the adapter's My Look checks compare
        // against.
        myLook.setMakeupId(MakeupBean.MY_LOOK_ID);
        MakeupBean template = MakeupDataManager.getInstance().getMyLookTemplate();
        myLook.setMakeupName(template != null ? template.getMakeupName() : makeupBean.getMakeupName());
        // Sub status 0 and downloaded true are the two flags the list reads for its premium badge
        // and download mark.
        myLook.setSubStatus(0);
        myLook.setDownloaded(true);
        return myLook;
    }

    public MakeupBean getCurrentMakeup() {
        return faceMakeups.get(faceIndex);
    }

    public MakeupBean getFaceMakeup(int face) {
        return faceMakeups.get(face);
    }

    /**
     * A premium look in use that isn't unlocked: on any face when all is true, else on the chosen
     * face; null when there is none.
     */
    public MakeupBean getLockedMakeup(boolean all) {
        // When the product is unlocked or free, nothing counts as locked, whatever the faces wear.
        if (PurchaseRules.INSTANCE.isUnlockedOrFree(UNLOCK_MAKEUP_SKU)) {
            return null;
        }
        if (!all) {
            MakeupBean current = getCurrentMakeup();
            return current != null && current.isSubStatus() ? current : null;
        }
        // Returns the first locked look in ascending face-index order.
        for (int i = 0; i < faceMakeups.size(); i++) {
            MakeupBean bean = faceMakeups.valueAt(i);
            if (bean != null && bean.isSubStatus()) {
                return bean;
            }
        }
        return null;
    }

    public SparseArray<Rect> getFaceRects() {
        return faceRects;
    }

    /** The face the user chose in the picker, or null before a choice. */
    public Rect getSelectedFace() {
        return faceChosen ? faceRects.get(faceIndex) : null;
    }

    /** A crop of each face, for the face picker. */
    public SparseArray<MakeupFaceData> getFaceDataArray(MTFaceData faceInfo) {
        SparseArray<MakeupFaceData> faces = new SparseArray<>();
        int count = faceInfo == null ? 0 : faceInfo.getFaceCount();
        for (int i = 0; i < count; i++) {
            // Copied because intersect clips the rect in place, which leaves the rect from
            // getFaceRect unchanged.
            Rect rect = new Rect(faceInfo.getFaceRect(i));
            Bitmap crop = null;
            // The rect is clipped to the photo. A face wholly outside it, or a null source, gets a
            // null crop; for example, a face at (-20,10,80,110) on a 100x100 photo is cropped to
            // (0,10,80,100).
            if (source != null && rect.intersect(0, 0, source.getWidth(), source.getHeight()) && !rect.isEmpty()) {
                crop = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
            }
            faces.put(i, new MakeupFaceData(i, rect, crop));
        }
        return faces;
    }

    public void setFaceIndex(int index) {
        // An index with no face is ignored, and the earlier choice stays.
        if (faceRects.get(index) != null) {
            faceIndex = index;
            faceChosen = true;
        }
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    /** The index in the look list of the face's look (0, "none", when it has none). */
    public int getFaceEffectIndex(int face) {
        // The face's look is matched by id in the data manager's list. A face without a look, or a
        // look missing from that list, gives 0.
        MakeupBean bean = faceMakeups.get(face);
        if (bean == null) {
            return 0;
        }
        ArrayList<MakeupBean> list = MakeupDataManager.getInstance().getMakeupList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMakeupId() == bean.getMakeupId()) {
                return i;
            }
        }
        return 0;
    }

    /** The intensity of the chosen face's look. */
    public int getProgress() {
        MakeupBean current = getCurrentMakeup();
        // A face with no stored intensity falls back to its look's alpha, or to 0 when it has no
        // look.
        return faceProgress.get(faceIndex, current != null ? current.getAlpha() : 0);
    }

    public void setAlpha(int alpha) {
        processing = true;
        try {
            faceProgress.put(faceIndex, alpha);
            render();
        } finally {
            processing = false;
        }
    }

    /** Fine tuning: the opacity of one part of the chosen face's look. */
    public void setPartAlpha(int part, int alpha) {
        MakeupBean current = getCurrentMakeup();
        // Only a part the chosen face's look actually has is changed; any other part is dropped
        // without a render.
        MakeupParam param = current == null ? null : current.getParams().get(part);
        if (param == null) {
            return;
        }
        processing = true;
        try {
            param.setAlpha(alpha);
            render();
        } finally {
            processing = false;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public boolean isProcessing() {
        return processing;
    }

    /** No face wears a look (other than "none"). */
    public boolean isUnchanged() {
        // Faces never given a look have no entry, so with no looks at all this returns true.
        for (int i = 0; i < faceMakeups.size(); i++) {
            MakeupBean bean = faceMakeups.valueAt(i);
            if (bean != null && bean.getMakeupId() != MakeupBean.NONE_ID) {
                return false;
            }
        }
        return true;
    }

    /** Fine tuning needs a look with parts on the chosen face. */
    public boolean isFineTuneSupported() {
        MakeupBean current = getCurrentMakeup();
        // The "none" look and a look without parts cannot be fine tuned.
        return current != null && current.getMakeupId() != MakeupBean.NONE_ID && current.hasMakeupEffect();
    }

    public boolean shouldHideFineTune() {
        return !isFineTuneSupported();
    }

    public boolean hasMultipleFaces() {
        return faceRects.size() > 1;
    }

    /** The parts of the chosen face's look, for the fine-tune panel. */
    public LinkedHashMap<Integer, MakeupParam> getFineTuneData() {
        MakeupBean current = getCurrentMakeup();
        // An empty map when the chosen face has no look.
        return current == null ? new LinkedHashMap<>() : current.getParams();
    }

    /**
     * Clears the per-face state and drops the listener and the photo. faceIndex, faceChosen, mode
     * and the kernel reference are kept.
     */
    public void release() {
        faceMakeups.clear();
        faceProgress.clear();
        faceRects.clear();
        listener = null;
        source = null;
    }
}
