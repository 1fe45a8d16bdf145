// Stand-in for the Meitu image loader: decodes and encodes with the platform (BitmapFactory,
// Bitmap.compress).
package com.meitu.core.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meitu.core.types.NativeBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MteImageLoader {

    public static boolean saveImageToDisk(NativeBitmap bitmap, String path, int quality) {
        return saveImageToDisk(bitmap, path, quality, ImageInfo.ImageFormat.JPEG);
    }

    public static boolean saveImageToDisk(NativeBitmap bitmap, String path, int quality, ImageInfo.ImageFormat format) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        Bitmap image = bitmap.getImage();
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat compressFormat = format == ImageInfo.ImageFormat.PNG ? Bitmap.CompressFormat.PNG
                : format == ImageInfo.ImageFormat.WEBP ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return image.compress(compressFormat, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            image.recycle();
        }
    }

    /** Decodes the file; maxSize > 0 scales it so its longer side is at most maxSize, -1 keeps it whole. */
    public static NativeBitmap loadImageFromFileToNativeBitmap(String path, int maxSize) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longer > maxSize) {
            float scale = maxSize / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return NativeBitmap.createBitmap(bitmap);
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
