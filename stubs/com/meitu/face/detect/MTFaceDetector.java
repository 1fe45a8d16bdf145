// Stand-in for the Meitu face detector. No face model is available here, so it reports what a
// simple skin-tone rule finds:
//  - the image is sampled on a grid of at most 64x64 points;
//  - a sample is "skin" when r > 95, g > 40, b > 20, r > g, r > b and r - min(g, b) > 15;
//  - skin samples touching on the grid (also diagonally) form one region; each region holding at
//    least 8% of the samples is one face: the bounding box of its samples, in image pixels. Faces
//    come in the order their regions are first met (rows top to bottom); no such region, no face.
package com.meitu.face.detect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.meitu.core.types.NativeBitmap;
import com.meitu.face.ext.MTFaceData;

public class MTFaceDetector {
    private static final int GRID = 64;
    private static final float MIN_SKIN_FRACTION = 0.08f;

    public MTFaceData detect(NativeBitmap image) {
        return detect(image == null ? null : image.getImage());
    }

    public MTFaceData detect(Bitmap bitmap) {
        MTFaceData result = new MTFaceData();
        if (bitmap == null || bitmap.isRecycled()) {
            return result;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        result.setDetectSize(w, h);
        int stepX = Math.max(1, w / GRID);
        int stepY = Math.max(1, h / GRID);
        int cols = (w - stepX / 2 + stepX - 1) / stepX;
        int rows = (h - stepY / 2 + stepY - 1) / stepY;
        boolean[] skin = new boolean[cols * rows];
        for (int i = 0; i < skin.length; i++) {
            skin[i] = isSkin(bitmap.getPixel(stepX / 2 + i % cols * stepX, stepY / 2 + i / cols * stepY));
        }
        int[] stack = new int[skin.length];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start]) {
                continue;
            }
            // Takes the region out of the grid, counting its samples and their box in grid cells.
            int count = 0, size = 0;
            int left = cols, top = rows, right = -1, bottom = -1;
            skin[start] = false;
            stack[size++] = start;
            while (size > 0) {
                int cell = stack[--size];
                int cx = cell % cols, cy = cell / cols;
                count++;
                left = Math.min(left, cx);
                top = Math.min(top, cy);
                right = Math.max(right, cx);
                bottom = Math.max(bottom, cy);
                for (int ny = Math.max(0, cy - 1); ny <= Math.min(rows - 1, cy + 1); ny++) {
                    for (int nx = Math.max(0, cx - 1); nx <= Math.min(cols - 1, cx + 1); nx++) {
                        if (skin[ny * cols + nx]) {
                            skin[ny * cols + nx] = false;
                            stack[size++] = ny * cols + nx;
                        }
                    }
                }
            }
            if (count >= skin.length * MIN_SKIN_FRACTION) {
                result.addFace(new Rect(stepX / 2 + left * stepX, stepY / 2 + top * stepY,
                        Math.min(w, stepX / 2 + right * stepX + stepX), Math.min(h, stepY / 2 + bottom * stepY + stepY)));
            }
        }
        return result;
    }

    static boolean isSkin(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15;
    }
}
