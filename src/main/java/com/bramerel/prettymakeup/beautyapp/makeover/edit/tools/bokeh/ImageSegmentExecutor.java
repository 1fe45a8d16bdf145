// The subject mask (bokeh's smart select), as this host computes it: no segmentation model runs
// here, so the subject is what stands apart from the picture's border:
//  - the background's colour is the mean colour of the picture's border pixels (its outermost rows
//    and columns);
//  - a pixel is subject when the red, green and blue differences from that colour add up to more
//    than 96;
//  - the mask has the picture's size: subject pixels opaque white, the others transparent.
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.meitu.library.application.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread image segmentation (bokeh) runs on, prepared at start-up.
 */
public class ImageSegmentExecutor {

    private static final int SUBJECT_DISTANCE = 96;

    private static Context sContext;
    private static ExecutorService sExecutor;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "ImageSegment");
                t.setDaemon(true);
                return t;
            });
        }
    }

    public interface SegmentCallback {
        void onSegmented(Bitmap mask);
    }

    /**
     * Finds the subject of the picture on the segmentation thread and answers there with a mask of
     * the picture's size (opaque = subject), by the rule at the top of this file.
     */
    public static void segment(Bitmap image, SegmentCallback callback) {
        synchronized (ImageSegmentExecutor.class) {
            if (sExecutor == null) {
                init(BaseApplication.getApplication());
            }
        }
        sExecutor.execute(() -> callback.onSegmented(subjectMask(image)));
    }

    private static Bitmap subjectMask(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        long red = 0, green = 0, blue = 0;
        int border = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                red += Color.red(pixels[i]);
                green += Color.green(pixels[i]);
                blue += Color.blue(pixels[i]);
                border++;
            }
        }
        int r = (int) (red / border), g = (int) (green / border), b = (int) (blue / border);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int distance = Math.abs(Color.red(c) - r) + Math.abs(Color.green(c) - g) + Math.abs(Color.blue(c) - b);
            pixels[i] = distance > SUBJECT_DISTANCE ? Color.WHITE : Color.TRANSPARENT;
        }
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, w, 0, 0, w, h);
        return mask;
    }
}
