// Stand-in for the Meitu GL kit's GLConfig: the tool configuration under its readable name.
package com.meitu.library.opengl.config;

public class GLConfig extends com.meitu.library.opengl.d.a_2 {
    /** Default settings: 1 step, both switches on. */
    public void init() {
        c = 1;
        d = true;
        f = true;
    }
}
