// Stand-in for the Meitu GL kit's framebuffer tune group (obfuscated name e): z = framebuffers,
// A = their textures, F = input texture, G = plain texture drawer, x_2/y = framebuffer quad
// coordinates, v/w = display quad coordinates, j_2/k_2 = frame size.
package com.meitu.library.opengl.tune;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends BaseTuneGroup {
    protected int[] z;
    protected int[] A;
    protected int F;
    protected TextureTune G;
    protected FloatBuffer x_2 = quad(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    protected FloatBuffer y = quad(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    protected FloatBuffer v = quad(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    protected FloatBuffer w = quad(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    private final List<Runnable> pending = new ArrayList<>();
    private int allocatedWidth;
    private int allocatedHeight;
    private boolean created;

    public e_2(Context context, int fboCount) {
        super(context);
        z = new int[Math.max(1, fboCount)];
        A = new int[Math.max(1, fboCount)];
        G = new TextureTune(context, "texture_v", "texture_f");
    }

    protected static FloatBuffer quad(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    /** Binds framebuffer index for drawing. */
    protected void c(int index) {
        if (index >= 0 && index < z.length) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, z[index]);
            GLES20.glViewport(0, 0, j_2, k_2);
        }
    }

    /** Back to the screen framebuffer. */
    protected void A() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Draws the first texture to the screen. */
    protected void B() {
        A();
        G.a(A[0], v, w, true);
    }

    /** Makes the framebuffers match the frame size. */
    protected void q() {
        if (j_2 <= 0 || k_2 <= 0 || (allocatedWidth == j_2 && allocatedHeight == k_2)) {
            return;
        }
        deleteBuffers();
        com.meitu.library.c.c.c_2.a(z, A, j_2, k_2);
        allocatedWidth = j_2;
        allocatedHeight = k_2;
    }

    private void deleteBuffers() {
        if (allocatedWidth > 0) {
            GLES20.glDeleteTextures(A.length, A, 0);
            GLES20.glDeleteFramebuffers(z.length, z, 0);
            allocatedWidth = 0;
            allocatedHeight = 0;
        }
    }

    /** GL made. */
    protected void k() {
    }

    /** GL released. */
    protected void m() {
        deleteBuffers();
    }

    /** Draws a frame from texture with the display quad coordinates. */
    public void a(int texture, FloatBuffer vertices, FloatBuffer texCoords) {
        F = texture;
        v = vertices;
        w = texCoords;
        q();
    }

    /** Runs on the GL thread before the next frame. */
    public void a(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }

    /** Runs on the GL thread now (before the next frame when GL is not made yet). */
    public void b(Runnable runnable) {
        if (created) {
            runnable.run();
        } else {
            a(runnable);
        }
    }

    private void runPending() {
        List<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public void glCreate() {
        created = true;
        super.glCreate();
        k();
    }

    @Override
    public void glDestroy() {
        m();
        super.glDestroy();
        created = false;
    }

    @Override
    public void drawFrame(int inputTexture) {
        runPending();
        a(inputTexture, v, w);
    }
}
