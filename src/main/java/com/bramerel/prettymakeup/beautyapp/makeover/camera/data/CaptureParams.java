package com.bramerel.prettymakeup.beautyapp.makeover.camera.data;

import android.content.Context;
import android.graphics.RectF;

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.meitu.library.camera.MTCamera;
import com.meitu.library.application.BaseApplication;

/**
 * One capture's settings, fixed at the shutter: the camera's picture, the part of it to keep,
 * the ratio, whether it is saved at once (auto save) and with its original, the filter, the
 * preview margins, and the blur and vignette switches as they were then.
 */
public class CaptureParams {
    public final MTCamera.n frame;
    public final RectF cutRect;
    public final MTCamera.c_2 cameraMode;
    public final boolean fastCapture;
    public final boolean saveOriginal;
    public final boolean blurEnabled;
    public final boolean darkCornerEnabled;
    public final int filterId;
    public final int topMargin;
    public final int bottomMargin;

    private CaptureParams(MTCamera.n frame, RectF cutRect, MTCamera.c_2 cameraMode, boolean fastCapture,
                          boolean saveOriginal, boolean blurEnabled, boolean darkCornerEnabled,
                          int filterId, int topMargin, int bottomMargin) {
        this.frame = frame;
        this.cutRect = cutRect;
        this.cameraMode = cameraMode;
        this.fastCapture = fastCapture;
        this.saveOriginal = saveOriginal;
        this.blurEnabled = blurEnabled;
        this.darkCornerEnabled = darkCornerEnabled;
        this.filterId = filterId;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    public static CaptureParams create(MTCamera.n frame, RectF cutRect, MTCamera.c_2 cameraMode, boolean fastCapture,
                                       boolean saveOriginal, int filterId, int topMargin, int bottomMargin) {
        Context context = BaseApplication.a();
        return new CaptureParams(frame, cutRect, cameraMode, fastCapture, saveOriginal,
                context != null && CameraPrefs.isBlurEnabled(context),
                context != null && CameraPrefs.isDarkCornerEnabled(context),
                filterId, topMargin, bottomMargin);
    }

    /** Beauty is off when no beauty setting is on: smooth 0, no whiten, brighten, dark circle or tone. */
    public boolean isBeautyDisabled(Context context) {
        return CameraPrefs.getSmoothLevel(context) <= 0 && !CameraPrefs.isWhitenEnabled(context)
                && !CameraPrefs.isBrightenEnabled(context) && !CameraPrefs.isDarkCircleEnabled(context)
                && CameraPrefs.getSkinTone(context) == 0;
    }

    @Override
    public String toString() {
        return "CaptureParams{fastCapture=" + fastCapture + ", saveOriginal=" + saveOriginal
                + ", blur=" + blurEnabled + ", darkCorner=" + darkCornerEnabled + ", filterId=" + filterId
                + ", cut=" + cutRect + ", ratio=" + cameraMode + ", top=" + topMargin + ", bottom=" + bottomMargin + "}";
    }
}
