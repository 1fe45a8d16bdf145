// Stand-in for the Meitu base library's bitmap helper (obfuscated name a).
package com.meitu.library.d.f;

import android.graphics.Bitmap;

public class a_2 {
    /** True when the bitmap can be used (not null, not recycled). */
    public static boolean f(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** Recycles the bitmap when it can be used. */
    public static void g(Bitmap bitmap) {
        if (f(bitmap)) {
            bitmap.recycle();
        }
    }
}
