// Stand-in for the Meitu GL kit's mask-mix tune (obfuscated name v): draws the base texture mixed
// with an effect texture through a mask at an intensity (plain copy of the base here).
package com.meitu.library.opengl.tune;

import android.content.Context;

import java.nio.FloatBuffer;

public class v extends TextureTune {
    public v(Context context) {
        super(context, "texture_v", "mask_mix_f");
    }

    public void a(int base, int effect, int mask, float intensity, FloatBuffer vertices, FloatBuffer texCoords) {
        a(base, vertices, texCoords, true);
    }
}
