// Stand-in for the Meitu render library's framebuffer helper (obfuscated name c): makes
// framebuffer/texture pairs of the given size.
package com.meitu.library.c.c;

import android.opengl.GLES20;

public class c_2 {
    /** Fills fbos[i]/textures[i] with new framebuffers, each with an RGBA texture of width x height. */
    public static void a(int[] fbos, int[] textures, int width, int height) {
        int n = Math.min(fbos.length, textures.length);
        GLES20.glGenTextures(n, textures, 0);
        GLES20.glGenFramebuffers(n, fbos, 0);
        for (int k = 0; k < n; k++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[k]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbos[k]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[k], 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
