/*
 * Allocates one GL texture and returns its id, which the caller then owns.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.opengl.GLES20;

/**
 * Makes an empty RGBA texture of the given size (linear, clamped) for later glTexSubImage2D uploads.
 */
public class TextureFactory {
    public static int createTexture(int width, int height) {
        int[] ids = new int[1];
        // Needs a current GL context on the calling thread, like every GLES20 call here.
        GLES20.glGenTextures(1, ids, 0);
        // Binding first makes the parameter and storage calls below apply to this texture. The
        // texture is still bound on return.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A null pixel pointer reserves width × height RGBA storage with undefined contents.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        return ids[0];
    }
}
