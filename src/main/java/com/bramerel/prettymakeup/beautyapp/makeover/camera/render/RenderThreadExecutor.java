/*
 * Holds one eagerly created, shared single-thread executor, so tasks passed to execute run one at
 * a time in the order given, on a thread named camera-render.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs renderer updates, in order, on the render thread. */
public final class RenderThreadExecutor {
    private static final RenderThreadExecutor INSTANCE = new RenderThreadExecutor();
    /**
     * Daemon thread, so it does not keep the process from exiting.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "camera-render");
        t.setDaemon(true);
        return t;
    });

    private RenderThreadExecutor() {
    }

    public static RenderThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
