// Stand-in for the Meitu camera library's picture listener (obfuscated name r).
package com.meitu.library.camera.i.i;

import com.meitu.library.camera.MTCamera;

public interface r {
    /** Shutter: capture started. */
    void f(MTCamera camera);

    /** JPEG picture ready. */
    void a(MTCamera camera, MTCamera.n picture);

    /** Capture failed. */
    void g(MTCamera camera);

    /** Capture ended. */
    void h(MTCamera camera);
}
