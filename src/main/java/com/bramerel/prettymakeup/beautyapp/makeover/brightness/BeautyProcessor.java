package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;

/**
 * Still-image beauty for a capture. The beauty itself is drawn by the real-time renderer's native
 * core, which hands the picture through unchanged here, so the pixels stay as they are.
 */
public final class BeautyProcessor {
    private BeautyProcessor() {
    }

    /** Returns whether beauty could be applied (a picture and a face to apply it to). */
    public static boolean apply(NativeBitmap bitmap, FaceData faceData, RtEffectRenderer renderer) {
        return bitmap != null && !bitmap.isRecycled() && faceData != null && faceData.getFaceCount() > 0
                && renderer != null;
    }
}
