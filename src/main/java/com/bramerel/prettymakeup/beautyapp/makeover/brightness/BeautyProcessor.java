package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import android.graphics.Bitmap;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.render.StillPictureRender;

/**
 * Still-image beauty for a capture: the picture is drawn through the real-time renderer's
 * still-picture path (renderOutPic, with the picture's face data) on a GL thread of its own, and
 * the result replaces the picture's pixels.
 */
public final class BeautyProcessor {
    private BeautyProcessor() {
    }

    /** Returns whether beauty was applied (a picture and a face to apply it to). */
    public static boolean apply(NativeBitmap bitmap, FaceData faceData, RtEffectRenderer renderer) {
        if (bitmap == null || bitmap.isRecycled() || faceData == null || faceData.getFaceCount() <= 0
                || renderer == null) {
            return false;
        }
        GlRenderer<RtEffectRenderer> pass = new GlRenderer<RtEffectRenderer>(bitmap.getWidth(), bitmap.getHeight(), renderer) {
            @Override
            protected void setup() {
            }

            @Override
            protected void cleanup() {
            }

            @Override
            protected void onFrame() {
                renderWithFace(target, faceData);
            }
        };
        Bitmap result = StillPictureRender.render(pass, bitmap.getImage());
        if (result == null) {
            return false;
        }
        bitmap.setImage(result);
        return true;
    }
}
