// Stand-in for the Meitu face detector. No face model is available here, so it reports what a
// simple skin-tone rule finds:
//  - the image is sampled on a grid of at most 64x64 points;
//  - a sample is "skin" when r > 95, g > 40, b > 20, r > g, r > b and r - min(g, b) > 15;
//  - when at least 8% of the samples are skin, one face is reported: the bounding box of the skin
//    samples, in image pixels; otherwise no face.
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
        int total = 0;
        int skin = 0;
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = stepY / 2; y < h; y += stepY) {
            for (int x = stepX / 2; x < w; x += stepX) {
                total++;
                if (isSkin(bitmap.getPixel(x, y))) {
                    skin++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (total > 0 && skin >= total * MIN_SKIN_FRACTION) {
            result.addFace(new Rect(left, top, Math.min(w, right + stepX), Math.min(h, bottom + stepY)));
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
