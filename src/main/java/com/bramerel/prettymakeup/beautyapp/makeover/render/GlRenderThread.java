/*
 * Runs GL work on one dedicated thread: it creates a GL context of the given size, then loops,
 * serving queued callbacks and counted render requests until it is asked to exit. Other threads
 * call enqueue and requestRender, which change the queue or the counter under queueLock and wake
 * the loop. Each pass serves at most one callback and one frame, and the loop waits on queueLock
 * when nothing is pending. The renderer is reached through a weak reference on every pass, so its
 * hooks are skipped once it is gone. requestExit blocks on exitLock until the loop has torn down
 * the renderer and the context and answered the leftover callbacks.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.render;

import com.meitu.core.util.MTEglHelper;
import com.meitu.library.util.Debug.Debug;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GlRenderThread extends Thread{

    /**
     * Receives true when the loop reaches it, or false when it is still queued at exit.
     */
    public interface ThreadEventCallback {
        void onComplete(boolean isFinish);
    }

    private static int DEFAULT_WIDTH = 1080;
    private static int DEFAULT_HEIGHT = 1920;

    /**
     * Served first in, first out, one per pass, and guarded by queueLock.
     */
    private ArrayList<ThreadEventCallback> queue = new ArrayList();
    /**
     * Frames asked for and not yet drawn: three quick requestRender calls draw three frames over
     * three passes.
     */
    private int pendingRenders = 0;

    private final Object queueLock = new Object();
    /**
     * requestExit waits on this monitor until the loop clears exitRequested.
     */
    private final Object exitLock = new Object();
    private MTEglHelper eglHelper;

    private int width;
    private int height;
    /**
     * Set only after the context exists; until then requestExit returns at once.
     */
    private boolean glReady;
    /**
     * Makes requestExit act once; later calls return without waiting.
     */
    private boolean stopRequested;

    private boolean exitRequested = false;
    private WeakReference<GlRenderer> rendererRef;

    /**
     * The context is created at targetWidth by targetHeight, because the defaults are overwritten
     * here.
     */
    public GlRenderThread(WeakReference<GlRenderer> weakRef, int targetWidth, int targetHeight) {
        this.width = DEFAULT_WIDTH;
        this.height = DEFAULT_HEIGHT;
        this.rendererRef = weakRef;
        this.width = targetWidth;
        this.height = targetHeight;
    }

    /**
     * Any thread may call this; notifyAll wakes the loop if it is waiting.
     */
    public void enqueue(ThreadEventCallback callback) {
        synchronized(this.queueLock) {
            this.queue.add(callback);
            this.queueLock.notifyAll();
        }
    }

    private void runLoop() throws InterruptedException {
        boolean isFirst = true;

        this.eglHelper = new MTEglHelper();

        while (true) {
            GlRenderer glRenderer = rendererRef.get();

            // The context is set up only on the first pass, and only if the renderer is still
            // reachable then.
            if (isFirst) {
                if (glRenderer != null && glRenderer.renderer != null) {
                    this.eglHelper.createGLContext(this.width, this.height);
                    this.glReady = true;
                    glRenderer.renderer.onRenderCreated();
                }

                isFirst = false;
            }
            synchronized (queueLock) {

                // The callback runs while queueLock is held, so enqueue and requestRender block
                // until it returns.
                if (!queue.isEmpty()) {
                    ((ThreadEventCallback) queue.remove(0)).onComplete(true);
                }
                if (pendingRenders > 0) {
                    if (glRenderer != null && glRenderer.renderer != null) {
                        glRenderer.renderer.onRenderFrame();
                    }
                    // The request is consumed even when the renderer is gone, so the loop can go
                    // back to waiting.
                    pendingRenders--;
                }

            }

            if (this.exitRequested) {
                if (glRenderer != null && glRenderer.renderer != null) {
                    glRenderer.renderer.onRenderDestroyed();
                }
                this.eglHelper.releaseGLContext();
                this.glReady = false;

                // Remaining callbacks are told false so that their owners learn of the exit.
                synchronized (queueLock) {
                    while (queue.isEmpty() == false) {
                        ((ThreadEventCallback) queue.remove(0)).onComplete(false);
                    }
                }

                synchronized (exitLock) {

                    // Clearing the flag under exitLock is what ends the wait in requestExit.
                    exitRequested = false;
                    exitLock.notifyAll();
                }

                return;
            }

            synchronized (queueLock) {
                // All three conditions are rechecked under the lock, so work that arrived since
                // the last pass is not slept through.
                if (pendingRenders == 0 && queue.isEmpty() && !exitRequested) {
                    queueLock.wait();
                }
            }
        }
    }
    @Override
    public void run() {
        this.setName("GLThread " + this.getId());

        try {
            this.runLoop();
        } catch (InterruptedException e) {
        } finally {
            Thread.currentThread().interrupt();
        }
    }

    public void requestRender() {

        synchronized (queueLock) {
            ++this.pendingRenders;
            queueLock.notifyAll();
        }

    }

    public void requestExit() {
        if (glReady) {

            if (stopRequested) return;
            stopRequested = true;
            synchronized (exitLock) {
                synchronized (this.queueLock) {
                    this.exitRequested = true;
                    this.queueLock.notifyAll();
                }
                // The loop keeps waiting after wakeups or interrupts until the render thread
                // clears the flag.
                while (exitRequested) {
                    try {
                        exitLock.wait();
                    } catch (InterruptedException e) {
                        Debug.b(e);
                        Thread.currentThread().interrupt();
                    }
                }
            }


        }

    }
}
