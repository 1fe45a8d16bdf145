// Stand-in for the Meitu camera library's preview frame listener (obfuscated name q).
package com.meitu.library.camera.i.i;

public interface q {
    void a(com.meitu.library.c.a.o.c.d_2 frameData);
}
