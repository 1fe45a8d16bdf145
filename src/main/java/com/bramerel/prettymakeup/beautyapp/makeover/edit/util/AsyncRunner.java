package com.bramerel.prettymakeup.beautyapp.makeover.edit.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background pool. The callers use several names for the
 * same two jobs: run/post/runOnMain/runOnUi/runOnUiThread (main thread) and
 * runAsync/runInBackground/runOnBackground/execute (background).
 */
public final class AsyncRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService sExecutor;

    private AsyncRunner() {
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newCachedThreadPool();
        }
        return sExecutor;
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs on the main thread after the delay. */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void run(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Always queues on the main thread, even when called from it. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        executor().execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        runInBackground(runnable);
    }

    public static void execute(Runnable runnable) {
        runInBackground(runnable);
    }

    /** Drops main-thread work not yet run. */
    public static void clear() {
        MAIN.removeCallbacksAndMessages(null);
    }

    /** Drops pending main-thread work and lets the pool finish what it runs; the next background call starts a new one. */
    public static synchronized void shutdown() {
        clear();
        if (sExecutor != null) {
            sExecutor.shutdown();
            sExecutor = null;
        }
    }
}
