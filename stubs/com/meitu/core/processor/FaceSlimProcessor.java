// Stand-in for the Meitu face-slim (liquify) processor: no native warp here, the image is handed
// through unchanged.
package com.meitu.core.processor;

import android.graphics.PointF;

import com.meitu.core.types.NativeBitmap;

public class FaceSlimProcessor {
    public static boolean renderProc(NativeBitmap bitmap, PointF start, PointF end, float radius, float strength) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
