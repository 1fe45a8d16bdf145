/*
 * Copies face data into the renderer. It sets the count, the detect size and each face rectangle
 * into the renderer's face-data object, then passes that object to the renderer. Nothing happens
 * when the target object or the renderer is null.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import com.meitu.core.MTRtEffectFaceData;
import com.meitu.core.MTRtEffectRender;
import com.meitu.core.types.FaceData;

/** Copies detected faces into the real-time renderer's face data and hands it to the renderer. */
public final class FaceDataApplier {
    private FaceDataApplier() {
    }

    public static void apply(FaceData faceData, MTRtEffectFaceData effectData, MTRtEffectRender render) {
        if (effectData == null || render == null) {
            return;
        }
        // A null FaceData still sets a count of 0 and is passed to the renderer.
        int count = faceData == null ? 0 : faceData.getFaceCount();
        effectData.setFaceCount(count);
        if (faceData != null) {
            // The detect size is copied from the same FaceData as the rectangles.
            effectData.setDetectSize(faceData.getDetectWidth(), faceData.getDetectHeight());
            for (int i = 0; i < count; i++) {
                effectData.setFaceRect(i, faceData.getFaceRect(i));
            }
        }
        render.setFaceData(effectData);
    }
}
