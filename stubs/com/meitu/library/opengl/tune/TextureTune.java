// Stand-in for the Meitu GL kit's TextureTune: draws a texture with a named vertex/fragment shader
// pair into the bound framebuffer (the shaders are not available here; the copy is plain).
package com.meitu.library.opengl.tune;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class TextureTune extends BaseTune {
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    protected final String vertexName;
    protected final String fragmentName;
    private com.meitu.library.c.a.g drawer;

    public TextureTune(Context context, String vertexName, String fragmentName) {
        super(context);
        this.vertexName = vertexName;
        this.fragmentName = fragmentName;
    }

    /** Draws texture into the bound framebuffer; clear first when asked. */
    public void a(int texture, FloatBuffer vertices, FloatBuffer texCoords, boolean clear) {
        if (clear) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        if (drawer == null) {
            drawer = new com.meitu.library.c.a.g(1);
        }
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        drawer.a(vertices, texCoords, new int[]{texture}, GLES20.GL_TEXTURE_2D, bound[0], IDENTITY, IDENTITY);
        // a draw leaves the framebuffer bound as it was (the drawer unbinds it)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
    }
}
