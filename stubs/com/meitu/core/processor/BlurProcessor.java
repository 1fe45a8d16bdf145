// Stand-in for the Meitu still-image blur processor: no native effect here, the image is handed
// through unchanged.
package com.meitu.core.processor;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;

public class BlurProcessor {
    public static boolean filmFocus(NativeBitmap bitmap, FaceData faceData, int mode) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
