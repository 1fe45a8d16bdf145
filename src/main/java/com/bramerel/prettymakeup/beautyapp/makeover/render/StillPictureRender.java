package com.bramerel.prettymakeup.beautyapp.makeover.render;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

/**
 * Draws one still picture through a GlRenderer, as the app's tools do: on the renderer's GL thread
 * the picture is set, one frame is drawn and read back; then the thread is stopped.
 */
public final class StillPictureRender {
    private StillPictureRender() {
    }

    /**
     * Blocks the calling thread (never the renderer's own) until the frame is read back. Returns
     * the drawn picture, or null when none was drawn. The picture itself is left as it is.
     */
    public static Bitmap render(GlRenderer<?> renderer, Bitmap picture) {
        CountDownLatch readBack = new CountDownLatch(1);
        Bitmap[] result = new Bitmap[1];
        renderer.setRenderCallback(ready -> renderer.setInputBitmap(picture, false));
        renderer.setRenderCallback(ready -> renderer.requestBitmap(bitmap -> {
            result[0] = bitmap;
            readBack.countDown();
        }));
        try {
            readBack.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        renderer.stopRenderThread();
        return result[0];
    }
}
