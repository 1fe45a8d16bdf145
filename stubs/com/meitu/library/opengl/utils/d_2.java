// Stand-in for the Meitu GL kit's texture helper (obfuscated name d): a(id) deletes a texture.
package com.meitu.library.opengl.utils;

import android.opengl.GLES20;

public class d_2 {
    public static void a(int texture) {
        if (texture != 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }
}
