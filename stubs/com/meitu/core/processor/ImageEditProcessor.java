// Stand-in for the Meitu image edit processor: cut() crops the NativeBitmap in place with the
// platform.
package com.meitu.core.processor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meitu.core.types.NativeBitmap;

public class ImageEditProcessor {
    /** Crops bitmap to rect (clipped to the image); false when nothing is left. */
    public static boolean cut(NativeBitmap bitmap, Rect rect) {
        if (bitmap == null || bitmap.isRecycled() || rect == null) {
            return false;
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return false;
        }
        Bitmap src = bitmap.getImage();
        Bitmap cut = Bitmap.createBitmap(src, r.left, r.top, r.width(), r.height());
        bitmap.setImage(cut);
        src.recycle();
        return true;
    }
}
