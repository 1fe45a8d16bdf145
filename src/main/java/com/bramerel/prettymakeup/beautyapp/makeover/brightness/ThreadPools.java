package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Thread pools of the camera. */
public final class ThreadPools {
    private ThreadPools() {
    }

    /** Processes captures one at a time, in shutter order. */
    public static ThreadPoolExecutor newCaptureExecutor() {
        return new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r, "camera-capture");
            t.setDaemon(true);
            return t;
        });
    }
}
