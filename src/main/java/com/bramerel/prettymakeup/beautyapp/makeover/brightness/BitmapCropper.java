/*
 * Turns JPEG bytes into a NativeBitmap in a fixed order. It rotates, then mirrors, then cuts, then
 * scales. So the x, y, width and height are in the rotated and mirrored picture's coordinates. It
 * returns null when the bytes are null or do not decode.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.meitu.core.types.NativeBitmap;

/**
 * Turns the camera's JPEG into the captured picture: decode, rotate by the camera's rotation,
 * mirror when asked, cut the (x, y, width, height) rectangle (kept inside the picture) and scale.
 */
public final class BitmapCropper {
    private BitmapCropper() {
    }

    public static NativeBitmap crop(int x, int y, int width, int height, byte[] jpeg, int rotation, boolean mirror, float scale) {
        if (jpeg == null) {
            return null;
        }
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Rotations that are multiples of 360, such as 0 or 360, add nothing to the matrix.
        if (rotation % 360 != 0) {
            matrix.postRotate(rotation);
        }
        if (mirror) {
            // The flip is applied after rotating, so it mirrors left to right in the upright
            // picture.
            matrix.postScale(-1f, 1f);
        }
        // With neither rotation nor mirror the decoded bitmap is used as is, saving a copy.
        Bitmap upright = matrix.isIdentity() ? decoded
                : Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        Rect rect = new Rect(x, y, x + width, y + height);
        // The rectangle is clipped to the picture: x = -10, y = 0, 100 × 100 on an 80 × 80 picture
        // becomes 0, 0, 80, 80; with no overlap or an empty result the whole picture is kept.
        if (!rect.intersect(0, 0, upright.getWidth(), upright.getHeight()) || rect.isEmpty()) {
            rect.set(0, 0, upright.getWidth(), upright.getHeight());
        }
        Bitmap cut = Bitmap.createBitmap(upright, rect.left, rect.top, rect.width(), rect.height());
        // Scale 0, negative or 1 leaves the size alone; 0.5 on 801 × 600 rounds to 401 × 300,
        // never below 1 pixel.
        if (scale > 0 && scale != 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cut.getWidth() * scale)),
                    Math.max(1, Math.round(cut.getHeight() * scale)), true);
        }
        return NativeBitmap.createBitmap(cut);
    }
}
