// Stand-in for the Meitu GL filter render (obfuscated name b): holds filter data, face data and
// strength; renders as a pass-through (see MTFilterGLRender).
package com.meitu.render;

import com.meitu.core.MTFilterGLRender;

public class b_2 extends MTFilterGLRender {
    private float alpha = 1f;

    /** Filter strength 0..1. */
    public void b(float alpha) {
        this.alpha = alpha;
    }
}
