/*
 * Runs a list of BaseRenderer nodes over one input image, using two textures and two framebuffers
 * in turn, and reads results back as bitmaps. onInitGLResource creates the drawer. setInputBitmap
 * then uploads the image, sizes the targets and copies the image into both framebuffers.
 * processFace walks the chain, capturing framebufferA after the third node and again at the end
 * for the callback. appendNodes and the chain walk share the object's lock, and all work goes
 * through GLES20, so it needs the current GL context.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.preview.effects;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.makeup.library.common.util.o;
import com.meitu.core.types.NativeBitmap;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.c.a.g;
import com.meitu.library.camera.i.i.q;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.BaseRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.GLResourceRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 可以获取任意两个{@link BaseRenderer} 之间的中间效果
 */
public class TextureChainRenderer extends GLResourceRenderer implements q {

    private static final String TAG = "RenderNodes";
    /**
     * Singly linked list; nodes are only appended, never removed.
     */
    private ChainNode head;
    private ChainNode tail;

    private g drawer;

    protected int sourceTexture;
    protected int outputTexture;
    protected int resultTexture;
    private int framebufferA;
    private int framebufferB;

    /**
     * Zero means no targets are allocated; a size change or a zero width makes setInputBitmap
     * allocate new ones.
     */
    private int width;
    private int height;

    /**
     * Set by the first setInputBitmap; until then processFace does nothing.
     */
    private boolean ready;

    private TextureChainRenderer() {

    }

    private static class ChainNode {
        private ChainNode next;
        private BaseRenderer node;

        public ChainNode(BaseRenderer node) {
            this.node = node;
        }
    }

    private Bitmap captureFramebuffer(int framebuffer) {
        // Returns null while no size is set.
        if (width == 0 || height == 0) {
            return null;
        }
        // Waits for queued drawing so the read sees finished pixels; the buffer takes 4 bytes per
        // pixel, 3,686,400 for 720x1280.
        GLES20.glFinish();
        final ByteBuffer byteBuffer =
                ByteBuffer.allocateDirect(width * height * 4);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.rewind();
        byteBuffer.position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        // glReadPixels fills the buffer from the bottom row up and leaves the given framebuffer
        // bound.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        byteBuffer.position(0);
        return bitmap;
    }

    /**
     * Copies sourceTexture into framebufferA at full size; drawToFramebufferB does the same for
     * framebufferB.
     */
    private void drawToFramebufferA() {
        GLES20.glViewport(0, 0, width, height);
        drawer.a(com.meitu.library.c.a.c_2.d,
                com.meitu.library.c.a.c_2.e,
                new int[]{sourceTexture},
                GLES20.GL_TEXTURE_2D,
                framebufferA,
                com.meitu.library.c.a.c_2.i,
                com.meitu.library.c.a.c_2.r);
    }

    private void drawToFramebufferB() {
        GLES20.glViewport(0, 0, width, height);
        drawer.a(com.meitu.library.c.a.c_2.d,
                com.meitu.library.c.a.c_2.e,
                new int[]{sourceTexture},
                GLES20.GL_TEXTURE_2D,
                framebufferB,
                com.meitu.library.c.a.c_2.i,
                com.meitu.library.c.a.c_2.r);
    }

    /**
     * Zero marks a released handle, so repeated calls skip what is already gone; sourceTexture is
     * left alone.
     */
    private void releaseTargets() {
        if (outputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            outputTexture = 0;
        }
        if (resultTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{resultTexture}, 0);
            resultTexture = 0;
        }
        if (framebufferA != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferA}, 0);
            framebufferA = 0;
        }
        if (framebufferB != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferB}, 0);
            framebufferB = 0;
        }
    }

    /**
     * Swaps textures and framebuffers together, so whatever pairing they had when allocated is
     * kept.
     */
    private void swapTargets() {
        int temp = outputTexture;
        outputTexture = resultTexture;
        resultTexture = temp;
        temp = framebufferA;
        framebufferA = framebufferB;
        framebufferB = temp;
    }

    public static TextureChainRenderer create() {
        return new TextureChainRenderer();
    }

    public void setInputBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        final int _width = bitmap.getWidth();
        final int _height = bitmap.getHeight();
        // Deletes the old source texture before the new one is uploaded.
        if (sourceTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{sourceTexture}, 0);
            sourceTexture = 0;
        }
        sourceTexture = o.a(bitmap, false);
        if (recycle) {
            com.meitu.library.d.f.a_2.g(bitmap);
        }
        // Targets are reallocated only when the size changes, so a second 1080x1920 bitmap reuses
        // them. New ones are allocated before the old ones are deleted.
        if (width != _width || height != _height) {
            width = _width;
            height = _height;

            int[] textures = new int[2];
            int[] framebuffers = new int[2];
            com.meitu.library.c.c.c_2.a(framebuffers, textures, width, height);
            if (outputTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
                outputTexture = 0;
            }
            if (resultTexture != 0) {
                GLES20.glDeleteTextures(1, new int[]{resultTexture}, 0);
                resultTexture = 0;
            }
            if (framebufferA != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{framebufferA}, 0);
                framebufferA = 0;
            }
            if (framebufferB != 0) {
                GLES20.glDeleteFramebuffers(1, new int[]{framebufferB}, 0);
                framebufferB = 0;
            }

            outputTexture = textures[0];
            resultTexture = textures[1];
            framebufferA = framebuffers[0];
            framebufferB = framebuffers[1];
        }
        // Both framebuffers start with the source image, so the first node reads the input
        // whichever target it uses.
        ready = true;
        drawToFramebufferA();
        drawToFramebufferB();
    }

    @Override
    public void onReleaseGLResource() {
        // Releases only once input has been set.
        if (ready) {
            releaseTargets();
            // The next input allocates new targets, even at the same size.
            width = 0;
            height = 0;
        }
    }

    @Override
    public void onInitGLResource() {
        // Must run before setInputBitmap, which draws with drawer.
        drawer = new g(1);
    }

    public TextureChainRenderer appendNodes(BaseRenderer... renderers) {
        // Locks the same monitor as processFace, so nodes added during a chain walk wait until it
        // ends; a renderer passed twice runs twice.
        synchronized (this) {
            for (final BaseRenderer renderer : renderers) {
                if (head == null) {
                    head = new ChainNode(renderer);
                    tail = head;
                } else {
                    tail.next = new ChainNode(renderer);
                    tail = tail.next;
                }
            }
        }
        return this;
    }

    public void processFace(MTFaceData faceData, CameraMainView.BeautyRenderCallback callback) {
        // Without input the callback is not called.
        if (!ready) {
            return;
        }
        NativeBitmap faceBitmap = null;
        synchronized (this) {
            ChainNode node = head;
            int faces = 0;
            // Stops at the first node whose getRenderNode() is null, skipping every node after it
            // even if theirs are set.
            while (node != null && node.node.getRenderNode() != null) {
                faces++;
                int nowTexture = node.node.getRenderNode()
                        .a(framebufferA, framebufferB,
                                outputTexture, resultTexture,
                                width, height);
                // Each node gets both framebuffers and textures and returns the texture it wrote.
                // When that is resultTexture, the swap renames it outputTexture, paired with
                // framebufferA, which the next node and the captures use.
                if (nowTexture == resultTexture) {
                    swapTargets();
                }
                node = node.next;
                // 截取第三个节点处理后的中间结果
                if (faces == 3) {
                    // With fewer than three nodes run, faceBitmap stays null.
                    faceBitmap = NativeBitmap.createBitmap(captureFramebuffer(framebufferA));
                }
            }
        }
        // The final capture runs outside the lock and only when a callback exists.
        if (callback != null) {
            callback.onFaceDataReady(faceData,
                    faceBitmap,
                    NativeBitmap.createBitmap(captureFramebuffer(framebufferA)));
        }
    }

    /**
     * Left empty: frames delivered here draw nothing.
     */
    @Override
    public void a(com.meitu.library.c.a.o.c.d_2 frameData) {

    }
}
