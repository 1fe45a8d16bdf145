// Stand-in for the Meitu vignette processor: no native effect here, the image is handed through
// unchanged.
package com.meitu.core.processor;

import com.meitu.core.types.NativeBitmap;

public class DarkCornerProcessor {
    public static boolean darkCorner(NativeBitmap bitmap, int type, float alpha) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public static boolean darkCorner(NativeBitmap bitmap, String stylePath, float alpha) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
