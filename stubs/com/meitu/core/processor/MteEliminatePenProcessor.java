// Stand-in for the Meitu eliminate-pen (object removal) processor: no native inpainting here, the
// image is handed through unchanged.
package com.meitu.core.processor;

import android.graphics.Bitmap;

import com.meitu.core.types.NativeBitmap;

public class MteEliminatePenProcessor {
    public static boolean eliminatePen(NativeBitmap bitmap, Bitmap mask) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
