// Stand-in for the Meitu GL kit's shader tune (obfuscated name a): a shader program (b) with named
// float uniforms. l() runs before each draw and m() after the program is made.
package com.meitu.library.opengl.effect.tune;

import android.content.Context;
import android.opengl.GLES20;

import com.meitu.library.opengl.tune.TextureTune;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 extends TextureTune {
    /** A float uniform: value and name. */
    public static class c_2 {
        public final float a;
        public final String b;

        public c_2(float value, String uniformName) {
            this.a = value;
            this.b = uniformName;
        }
    }

    protected int b;
    private final Map<String, Float> params = new LinkedHashMap<>();
    private boolean made;

    public a_2(Context context) {
        this(context, "texture_v", "texture_f");
    }

    public a_2(Context context, String vertexPath, String fragmentPath) {
        super(context, vertexPath, fragmentPath);
    }

    /** The value of a uniform (0 when not set). */
    public float a(String uniformName) {
        Float value = params.get(uniformName);
        return value == null ? 0f : value;
    }

    /** Sets a uniform; apply = also push it to the program now. */
    public void a(c_2 param, boolean apply) {
        if (param == null || param.b == null) {
            return;
        }
        params.put(param.b, param.a);
        if (apply && b != 0) {
            GLES20.glUseProgram(b);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(b, param.b), param.a);
        }
    }

    /** Before a draw: pushes the uniforms. */
    protected void l() {
        for (Map.Entry<String, Float> e : params.entrySet()) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(b, e.getKey()), e.getValue());
        }
    }

    /** After the program is made. */
    protected void m() {
    }

    @Override
    public void glCreate() {
        if (!made) {
            made = true;
            b = GLES20.glCreateProgram();
            m();
        }
    }

    @Override
    public void glDestroy() {
        if (made && b != 0) {
            GLES20.glDeleteProgram(b);
        }
        made = false;
        b = 0;
    }

    @Override
    public void a(int texture, FloatBuffer vertices, FloatBuffer texCoords, boolean clear) {
        if (!made) {
            glCreate();
        }
        GLES20.glUseProgram(b);
        l();
        super.a(texture, vertices, texCoords, clear);
    }
}
