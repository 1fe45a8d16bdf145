// Stand-in for the Meitu GL vignette (dark corner) render (obfuscated name a): keeps its style and
// switch; renders as a pass-through (see MTFilterGLRender).
package com.meitu.render;

import com.meitu.core.MTFilterGLRender;

public class a_2 extends MTFilterGLRender {
    private String stylePath;

    /** Set up. */
    public void a() {
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(String stylePath) {
        this.stylePath = stylePath;
    }
}
