// Stand-in for the Meitu render library's camera render input (obfuscated name e): holds the EGL
// engine, the render nodes in order, the preview scale and the render control.
package com.meitu.library.renderarch.arch.input.camerainput;

import com.meitu.library.c.a.m.b_2;
import com.meitu.library.c.a.n.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class e_2 {
    private final f options;
    private final a_2 engine;
    private final com.meitu.library.c.a.d_2 control = new com.meitu.library.c.a.d_2();
    private final List<b_2.b_3> nodes = new ArrayList<>();
    private float previewScale = 1f;

    private e_2(f options, a_2 engine) {
        this.options = options;
        this.engine = engine;
    }

    /** The render control (resume/pause). */
    public com.meitu.library.c.a.d_2 x() {
        return control;
    }

    /** Preview scale (at most 1). */
    public void a(float scale) {
        previewScale = scale;
    }

    /** The render nodes, in drawing order. */
    public void a(b_2.b_3[] renderNodes) {
        nodes.clear();
        if (renderNodes != null) {
            nodes.addAll(Arrays.asList(renderNodes));
        }
    }

    public List<b_2.b_3> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public a_2 getEngine() {
        return engine;
    }

    public float getPreviewScale() {
        return previewScale;
    }

    /** Builder. */
    public static class d_2 {
        private f options;
        private a_2 engine;

        public d_2 a(f options) {
            this.options = options;
            return this;
        }

        public d_2 a(a_2 engine) {
            this.engine = engine;
            return this;
        }

        public e_2 a() {
            return new e_2(options, engine);
        }
    }
}
