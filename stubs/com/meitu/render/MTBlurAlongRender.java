// Stand-in for the Meitu GL background-blur render: keeps its switch and face data; renders as a
// pass-through (see MTFilterGLRender).
package com.meitu.render;

import com.meitu.core.MTFilterGLRender;

public class MTBlurAlongRender extends MTFilterGLRender {
    /** Set up. */
    public void a() {
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
