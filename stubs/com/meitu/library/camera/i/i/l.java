// Stand-in for the Meitu camera library's camera-state listener (obfuscated name l).
package com.meitu.library.camera.i.i;

import com.meitu.library.camera.MTCamera;

public interface l {
    /** Camera opened. */
    void a(MTCamera camera, MTCamera.h cameraInfo);

    /** Camera failed to open. */
    void a(String cameraId);

    /** Camera error. */
    void b(String cameraId);

    /** Camera ready (preview configured). */
    void a(MTCamera.h cameraInfo);

    /** Facing switched. */
    void h();

    /** Aspect ratio changed. */
    void a(MTCamera.c_2 newRatio);

    /** Aspect ratio changing (old, new). */
    void a(MTCamera.c_2 oldRatio, MTCamera.c_2 newRatio);

    /** Preview started. */
    void a();

    /** Preview stopped. */
    void b();

    /** Camera closed. */
    void c();

    /** First frame shown. */
    void d();

    /** Camera opening. */
    void e();

    /** Camera closing. */
    void f();

    /** Switching facing. */
    void g();

    /** Released. */
    void i();
}
