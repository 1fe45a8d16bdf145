// Stand-in for the Meitu imaging SDK's NativeBitmap: holds a plain android.graphics.Bitmap.
package com.meitu.core.types;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class NativeBitmap {
    private Bitmap bitmap;

    private NativeBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An empty ARGB bitmap of the given size. */
    public static NativeBitmap createBitmap(int width, int height) {
        return new NativeBitmap(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }

    /** Wraps a copy of the given bitmap; a null or recycled one gives an empty 1x1 bitmap. */
    public static NativeBitmap createBitmap(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return createBitmap(1, 1);
        }
        return new NativeBitmap(src.copy(Bitmap.Config.ARGB_8888, true));
    }

    public static NativeBitmap createBitmap() {
        return createBitmap(1, 1);
    }

    /** Draws src scaled to fill dst. */
    public static void drawBitmap(NativeBitmap src, NativeBitmap dst) {
        if (src == null || dst == null || src.isRecycled() || dst.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(dst.bitmap);
        canvas.drawBitmap(src.bitmap, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /** A new Bitmap holding the pixels. */
    public Bitmap getImage() {
        if (isRecycled()) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Replaces the pixels with a copy of the given bitmap. */
    public void setImage(Bitmap image) {
        if (image != null && !image.isRecycled()) {
            bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    /** Replaces the pixels with width x height ARGB values read from pixels at offset. */
    public void setPixels(int[] pixels, int width, int height, int offset) {
        Bitmap image = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        image.setPixels(pixels, offset, width, 0, 0, width, height);
        bitmap = image;
    }

    public int getWidth() {
        return isRecycled() ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return isRecycled() ? 0 : bitmap.getHeight();
    }

    public NativeBitmap copy() {
        if (isRecycled()) {
            return createBitmap(1, 1);
        }
        return new NativeBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public NativeBitmap scale(int width, int height) {
        if (isRecycled()) {
            return createBitmap(width, height);
        }
        return new NativeBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true));
    }

    public boolean isRecycled() {
        return bitmap == null || bitmap.isRecycled();
    }

    /** A second call does nothing. */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
