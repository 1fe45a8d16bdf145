package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh;

import android.content.Context;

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
}
