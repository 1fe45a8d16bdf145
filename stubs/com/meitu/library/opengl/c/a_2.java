// Stand-in for the Meitu GL kit's operation callback (obfuscated name a).
package com.meitu.library.opengl.c;

public interface a_2 {
    /** Multi-touch operation began. */
    void a();

    /** Operation step. */
    void b();

    /** Drag began. */
    void d();

    /** Drag ended. */
    void e();
}
