// Stand-in for the Meitu render library's EGL engine (obfuscated name a): one "GL thread" that runs
// what it is given, in order. There is no EGL context on this host; GLES calls made on this thread
// run against the host's GL stand-in.
package com.meitu.library.c.a.n;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a_2 {
    private static final String TAG = "EglEngine";

    private final Queue queue = new Queue();
    private ExecutorService thread;
    private boolean shareContext;

    /** The engine's GL-thread queue. */
    public class Queue {
        /** Runs the runnable on the GL thread (after what was queued before it). */
        public void a(Runnable runnable) {
            executor().execute(() -> {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    Log.e(TAG, "GL task failed", t);
                }
            });
        }
    }

    public a_2() {
    }

    public Queue b() {
        return queue;
    }

    public void b(boolean shareContext) {
        this.shareContext = shareContext;
    }

    /** Starts the GL thread. */
    public synchronized void g() {
        executor();
    }

    /** Stops taking work: the GL thread finishes what is queued, then ends. */
    public synchronized void h() {
        if (thread != null) {
            thread.shutdown();
            thread = null;
        }
    }

    /** Releases the engine. */
    public synchronized void i() {
        h();
    }

    public synchronized boolean isRunning() {
        return thread != null;
    }

    private synchronized ExecutorService executor() {
        if (thread == null) {
            thread = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "egl-engine");
                t.setDaemon(true);
                return t;
            });
        }
        return thread;
    }
}
