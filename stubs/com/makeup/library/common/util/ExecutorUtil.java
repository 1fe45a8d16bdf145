// Stand-in for the makeup library's ExecutorUtil: a shared background pool and a single thread.
package com.makeup.library.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ExecutorUtil");
        t.setDaemon(true);
        return t;
    });
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ExecutorUtil-single");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getSingleExecutor() {
        return SINGLE;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
