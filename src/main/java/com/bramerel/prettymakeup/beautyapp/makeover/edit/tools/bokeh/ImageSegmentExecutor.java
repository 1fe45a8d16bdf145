package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.meitu.library.application.BaseApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread image segmentation (bokeh) runs on, prepared at start-up.
 */
public class ImageSegmentExecutor {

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
     * the picture's size (opaque = subject). No segmentation model runs on this host: the subject
     * is taken as the centred ellipse over the middle half of the picture's width and height.
     */
    public static void segment(Bitmap image, SegmentCallback callback) {
        synchronized (ImageSegmentExecutor.class) {
            if (sExecutor == null) {
                init(BaseApplication.getApplication());
            }
        }
        sExecutor.execute(() -> {
            int w = image.getWidth();
            int h = image.getHeight();
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            new Canvas(mask).drawOval(new RectF(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f), paint);
            callback.onSegmented(mask);
        });
    }
}
