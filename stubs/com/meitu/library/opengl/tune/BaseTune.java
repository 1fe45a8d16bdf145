// Stand-in for the Meitu GL kit's tune base: one GL effect step. The renderer (b_2) tells the top
// tune when GL is made and released and asks it to draw each frame; the steps run their GL code
// against the host's GL stand-in, and the picture is handed through unchanged.
package com.meitu.library.opengl.tune;

import android.content.Context;

public abstract class BaseTune {
    protected Context a;
    protected int j_2;
    protected int k_2;

    protected BaseTune(Context context) {
        this.a = context;
    }

    /** Frame size in pixels. */
    public void setSize(int width, int height) {
        j_2 = width;
        k_2 = height;
    }

    /** GL resources are being made. */
    public void glCreate() {
    }

    /** GL resources are being released. */
    public void glDestroy() {
    }

    /** Draws one frame from the input texture. */
    public void drawFrame(int inputTexture) {
    }
}
