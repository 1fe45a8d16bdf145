// Stand-in for the makeup library's TextureUtil. There is no GL here: a texture is a fresh id
// standing for the given bitmap; with recycle set the bitmap is released as the real call does.
package com.makeup.library.common.util;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureUtil {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static int loadTexture(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int id = NEXT_ID.getAndIncrement();
        if (recycle) {
            bitmap.recycle();
        }
        return id;
    }
}
