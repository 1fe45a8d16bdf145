package com.bramerel.prettymakeup.beautyapp.makeover.capture.util;

import com.meitu.library.camera.MTCamera;

/** The preview size the camera aims for: a 720-pixel short side at the picture's ratio. */
public final class PreviewSizeUtil {
    private static final int TARGET_SHORT_SIDE = 720;

    private PreviewSizeUtil() {
    }

    /** ratio = long side / short side. */
    public static MTCamera.r getTargetPreviewSize(float ratio) {
        float r = ratio > 0 && !Float.isInfinite(ratio) ? ratio : 4f / 3f;
        return new MTCamera.r(Math.round(TARGET_SHORT_SIDE * r), TARGET_SHORT_SIDE);
    }
}
