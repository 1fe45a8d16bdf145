/*
 * Owns a render thread and the GL objects for drawing an input bitmap, through effects, into a
 * pair of ping-pong framebuffers. The constructor builds a RenderCallback and starts a
 * GlRenderThread, which calls onRenderCreated to run setup, onRenderFrame once per requested
 * frame, and onRenderDestroyed at exit to run cleanup. setInputBitmap uploads the input texture
 * and rebuilds both texture and framebuffer pairs when the size changes. Subclasses run effects
 * through renderWithFilter or renderWithFace, which swap the pairs when the result lands in the
 * second one. requestBitmap stores one callback, and the next frame hands it a read-back bitmap,
 * or null if no input is ready.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.makeup.library.common.util.TextureUtil;
import com.meitu.core.MTFilterGLRender;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NDebug;
import com.meitu.library.c.a.g;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class GlRenderer<T> {
    /**
     * The constructor sets this once, and setRenderer stores the same object again.
     */
    public RenderCallback renderer;

    public interface RenderCallback {
        void onRenderCreated();
        void onRenderDestroyed();
        void onRenderFrame();
    }
    /**
     * When true and outputTextureId is non-zero, frames draw outputTextureId instead of textureId.
     */
    protected boolean useOutputTexture = false;
    /**
     * Texture uploaded from the last input bitmap; it stays 0 until setInputBitmap runs.
     */
    protected int textureId;
    protected T target;
    protected int outputTextureId;

    /**
     * texture/framebuffer and textureSwap/framebufferSwap form two same-size pairs, and
     * swapTextures keeps each texture with its framebuffer.
     */
    protected int texture;
    protected int textureSwap;
    private int framebuffer;
    private int framebufferSwap;
    private int width;
    private int height;
    /**
     * Frames draw only while both this flag and initialized are true.
     */
    private boolean hasFrame;
    private boolean initialized;
    private g drawer;
    /**
     * Holds at most one pending request; a newer requestBitmap replaces an older one that has not
     * been served.
     */
    private BitmapCallback bitmapCallback;
    private GlRenderThread thread;
    /**
     * Given to the render thread so that the thread does not keep this renderer reachable.
     */
    private final WeakReference<GlRenderer> selfRef;

    public GlRenderer(int targetWidth, int targetHeight, T target) {
        this.renderer = new RenderCallback() {
            @Override
            public void onRenderCreated() {
                initGl();

            }

            @Override
            public void onRenderDestroyed() {
                releaseGl();
            }

            @Override
            public void onRenderFrame() {
                // The read-back uses framebuffer after onFrame, so any swap done inside onFrame by
                // renderWithFilter or renderWithFace decides what is read.
                if (hasFrame && initialized) {
                    drawToPrimary();
                    onFrame();
                    BitmapCallback pending = takeBitmapCallback();
                    if (pending != null) {
                        pending.onBitmapReady(readPixels(framebuffer));
                    }
                } else {
                    // Without input or setup, a pending request still gets an answer, null, so its
                    // caller is not left waiting.
                    BitmapCallback pending = takeBitmapCallback();
                    if (pending != null) {
                        pending.onBitmapReady(null);
                    }
                }
            }
        };

        this.selfRef = new WeakReference<GlRenderer>(this);
        setTarget(target);
        // setRenderer throws if a thread already exists, so the render thread starts once per
        // instance.
        setRenderer(renderer, targetWidth, targetHeight);
    }

    private void drawToPrimary() {
        GLES20.glViewport(0, 0, this.width, this.height);
        // Draws outputTextureId when it is enabled and non-zero, otherwise the input texture, into
        // framebuffer at the current size.
        this.drawer.a(com.meitu.library.c.a.c_2.d, com.meitu.library.c.a.c_2.e,
                this.useOutputTexture && this.outputTextureId != 0 ?
                        new int[]{this.outputTextureId} :
                        new int[]{this.textureId},
                3553, this.framebuffer,
                com.meitu.library.c.a.c_2.i, com.meitu.library.c.a.c_2.r);
    }

    /**
     * Same as drawToPrimary, except that the target is framebufferSwap.
     */
    private void drawToSecondary() {
        GLES20.glViewport(0, 0, this.width, this.height);
        this.drawer.a(com.meitu.library.c.a.c_2.d, com.meitu.library.c.a.c_2.e,
                this.useOutputTexture && this.outputTextureId != 0 ?
                        new int[]{this.outputTextureId} :
                        new int[]{this.textureId},
                3553, this.framebufferSwap,
                com.meitu.library.c.a.c_2.i, com.meitu.library.c.a.c_2.r);
    }

    private void initGl() {
        // The guard makes setup run once, even though both setInputBitmap and the render thread
        // call this.
        if (!this.initialized) {
            this.drawer = new g(1);
            setup();
            this.initialized = true;
        }
    }

    private void releaseGl() {
        if (this.initialized) {
            this.initialized = false;
        }
        // cleanup runs even if setup never did.
        cleanup();
    }

    private void swapTextures() {
        // Both halves swap together; for example, texture=5 and textureSwap=6 become 6 and 5, and
        // their framebuffers follow.
        int tmp1 = this.texture;
        this.texture = this.textureSwap;
        this.textureSwap = tmp1;
        int tmp2 = this.framebuffer;
        this.framebuffer = this.framebufferSwap;
        this.framebufferSwap = tmp2;
    }


    private void checkRendererNotSet() {
        if (this.thread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    public void stopRenderThread() {
        if (this.thread != null) {
            this.thread.requestExit();
        }
    }

    public void releaseTexture() {
        // Only a non-zero id is deleted and then zeroed, so repeat calls do nothing; afterwards
        // frames fall back to textureId.
        if (this.outputTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.outputTextureId}, 0);
            this.outputTextureId = 0;
        }
        this.useOutputTexture = false;
    }

    public void requestRender() {
        // Each call adds one frame to the thread's pending count.
        this.thread.requestRender();
    }

    protected abstract void setup();

    protected abstract void cleanup();

    protected void setTarget(T t) {
        target = t;
    }

    public void setInputBitmap(Bitmap bitmap, boolean shouldRecycle) {
        // A null bitmap is ignored, and the previous input stays in place.
        if (bitmap == null) {
            return;
        }
        initGl();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The old input texture is deleted first, so each call replaces it rather than adding
        // another.
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
        this.textureId = TextureUtil.loadTexture(bitmap, false);
        if (shouldRecycle) {
            com.meitu.library.d.f.a_2.g(bitmap);
        }
        // Targets are rebuilt only when the size changes. width starts at 0, so the first bitmap
        // always builds them, and a second bitmap of the same size reuses them.
        if (this.width != bitmapWidth || this.height != bitmapHeight) {
            this.width = bitmapWidth;
            this.height = bitmapHeight;
            int[] textures = new int[2];
            int[] framebuffers = new int[2];
            // The new pairs are allocated before the old ones are freed.
            com.meitu.library.c.c.c_2.a(framebuffers, textures, this.width, this.height);
            if (this.texture != 0) {
                GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
                this.texture = 0;
            }
            if (this.textureSwap != 0) {
                GLES20.glDeleteTextures(1, new int[]{this.textureSwap}, 0);
                this.textureSwap = 0;
            }
            if (this.framebuffer != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{this.framebuffer}, 0);
                this.framebuffer = 0;
            }
            if (this.framebufferSwap != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{this.framebufferSwap}, 0);
                this.framebufferSwap = 0;
            }
            this.texture = textures[0];
            this.textureSwap = textures[1];
            this.framebuffer = framebuffers[0];
            this.framebufferSwap = framebuffers[1];
        }

        this.hasFrame = true;
    }

    protected Integer renderWithFilter(MTFilterGLRender filterGLRender) {
        // The filter reads from texture and may leave its result in either texture; if it returns
        // textureSwap, the swap makes texture and framebuffer name the newest result for the next
        // stage and for the read-back.
        int outputTexture = filterGLRender.renderToTexture(this.framebuffer, this.texture,
                this.framebufferSwap, this.textureSwap, this.width, this.height);

        if (outputTexture == this.textureSwap) {
            swapTextures();
        }
        return outputTexture;
    }

    protected Integer renderWithFace(RtEffectRenderer rtRenderer, FaceData faceData) {
        // Works the same way as renderWithFilter, but the effect also receives the face data.
        int outputTexture = rtRenderer.renderOutPic(faceData,
                this.framebuffer, this.texture,
                this.framebufferSwap, this.textureSwap,
                this.width, this.height);
        if (outputTexture == textureSwap) {
            swapTextures();
        }
        return outputTexture;
    }

    private void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            NDebug.e("wfc", "gl error = " + error + "; s " + op);
        }
    }

    private Bitmap readPixels(int framebuffer) {
        // Returns null when no size is known, which is the case before any input bitmap.
        if (this.width != 0 && this.height != 0) {
            // Waits for pending GL commands so the read sees the finished frame.
            GLES20.glFinish();
            // Uses four bytes per pixel; for example, 1080x1920 needs 8,294,400 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.rewind();
            buffer.position(0);
            GLES20.glBindFramebuffer(36160, framebuffer);
            GLES20.glReadPixels(0, 0, this.width, this.height, 6408, 5121, buffer);
            Bitmap bmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            buffer.position(0);
            return bmp;
        } else {
            return null;
        }
    }

    protected abstract void onFrame();

    public void setRenderCallback(GlRenderThread.ThreadEventCallback callback) {
        // The render thread answers the callback on a later pass with true, or with false if it
        // exits first.
        this.thread.enqueue(callback);
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public void requestBitmap(GlRenderer.BitmapCallback callback) {
        // Stores the callback, then asks for one frame; onRenderFrame takes the callback and
        // passes it the result.
        synchronized (this) {
            this.bitmapCallback = callback;
        }
        this.thread.requestRender();
    }

    /**
     * Synchronized with requestBitmap so that each stored callback is handed out only once.
     */
    private synchronized BitmapCallback takeBitmapCallback() {
        BitmapCallback cb = this.bitmapCallback;
        this.bitmapCallback = null;
        return cb;
    }

    private void setRenderer(GlRenderer.RenderCallback renderCallback, int targetWidth, int targetHeight) {
        this.checkRendererNotSet();
        if (renderCallback == null) {
            throw new IllegalArgumentException("setRenderer: renderer can not be null!!!");
        }
        this.renderer = renderCallback;
        // The thread starts right away and creates the context asynchronously.
        this.thread = new GlRenderThread(this.selfRef, targetWidth, targetHeight);
        this.thread.start();
    }
}
