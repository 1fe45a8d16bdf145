// Stand-in for the Meitu GL kit's scrawl tune group (obfuscated name c0): framebuffers for the
// picture, the painted effect and the stroke mask; R blends and q0 mixes textures; P tracks the
// framebuffer holding the latest result.
package com.meitu.library.opengl.tune;

import android.content.Context;
import android.opengl.GLES20;

import com.meitu.core.types.NativeBitmap;

import java.nio.FloatBuffer;

public class c0 extends AbsBaseScrawlGroup {
    protected final MixTune R;
    protected final MixTune q0;
    protected final FboState P = new FboState();
    protected final int targetCount;
    protected final int textureCount;
    private float scale = 1f;

    public c0(Context context, int fboCount, int targetCount, int textureCount) {
        super(context, Math.max(fboCount, targetCount));
        this.targetCount = targetCount;
        this.textureCount = textureCount;
        R = new MixTune(context);
        q0 = new MixTune(context);
    }

    /** Which framebuffer holds the latest result. */
    public static class FboState {
        private int current;

        public int getCurrentFboIndex() {
            return current;
        }

        void set(int index) {
            current = index;
        }
    }

    /** Draws textures mixed into the bound framebuffer (plain copy of the first here). */
    public static class MixTune extends TextureTune {
        MixTune(Context context) {
            super(context, "texture_v", "mix_f");
        }

        public void a(int texture, int other, FloatBuffer vertices, FloatBuffer texCoords) {
            a(texture, vertices, texCoords, false);
        }

        public void a(int texture, int other, int mask, FloatBuffer vertices, FloatBuffer texCoords) {
            a(texture, vertices, texCoords, false);
        }
    }

    /** The picture changed. */
    protected void D() {
    }

    /** Tells the group the picture changed (runs D() on the GL thread). */
    public void pictureChanged() {
        b(this::D);
    }

    /** Applies the painted strokes. */
    public void N() {
    }

    /** Prepares the frame. */
    protected void o() {
        q();
    }

    /** Draws the result to the screen. */
    protected void F() {
        B();
    }

    /** Draws the picture as it is (no strokes). */
    protected void P() {
        c(0);
        G.a(F, x_2, y, true);
        P.set(0);
        B();
    }

    /** Draws the original to the screen. */
    protected void w() {
        A();
        G.a(F, v, w, true);
    }

    /** Draws the effect to the screen. */
    protected void y() {
        o();
        P();
    }

    /** Finishes drawing into framebuffer index. */
    protected void f(int index) {
        if (index >= 0 && index < z.length) {
            P.set(index);
        }
        A();
    }

    /** Whether index names a framebuffer of this group. */
    protected boolean d(int index) {
        return index >= 0 && index < z.length && z[index] != 0;
    }

    /** Clears the given framebuffers. */
    protected void a(int[] indexes) {
        for (int index : indexes) {
            c(index);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        A();
    }

    /** Reads the latest result into bitmap (the picture is handed through, so it stays). */
    public void a(NativeBitmap bitmap) {
    }

    /** Zoom of the surface. */
    public void c(float scale) {
        this.scale = scale;
    }

    @Override
    public void a(int texture, FloatBuffer vertices, FloatBuffer texCoords) {
        super.a(texture, vertices, texCoords);
        if (t_2 == ShowMode.SHOW_ORI) {
            w();
        } else {
            y();
        }
    }
}
