// Stand-in for the makeup library's BitmapUtil.
package com.makeup.library.common.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BitmapUtil {

    public static boolean isAvailable(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** The bitmap's pixels as raw bytes in its own config. */
    public static byte[] getPixelBytes(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
