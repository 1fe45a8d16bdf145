// Stand-in for the Meitu cache util: cache2image decodes an image file into the given NativeBitmap.
package com.meitu.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meitu.core.types.NativeBitmap;

public class CacheUtil {
    public static boolean cache2image(String path, NativeBitmap target) {
        if (path == null || target == null) {
            return false;
        }
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            return false;
        }
        target.setImage(bitmap);
        bitmap.recycle();
        return true;
    }

    /** Decodes the file's bytes (read as bytes, not through a file descriptor). */
    private static Bitmap decode(String path) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }
}
