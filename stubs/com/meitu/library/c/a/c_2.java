// Stand-in for the Meitu render library's GL constants (obfuscated name c): the full-quad vertex
// and texture coordinate buffers and identity matrices.
package com.meitu.library.c.a;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class c_2 {
    /** Full-quad vertex coordinates. */
    public static final FloatBuffer d = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /** Full-quad texture coordinates. */
    public static final FloatBuffer e = buffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
    /** Identity (vertex) matrix. */
    public static final float[] i = identity();
    /** Identity (texture) matrix. */
    public static final float[] r = identity();

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }
}
