/*
 * Gives empty bodies for every callback of two camera listener interfaces, so one subclass can
 * listen to both and override only what it uses. No method holds state or calls another, so the
 * order in which the camera calls them does not matter here.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import com.meitu.library.camera.MTCamera;

/** Camera state and picture listener that ignores everything; subclasses take what they need. */
public class CameraListenerAdapter implements com.meitu.library.camera.i.i.l, com.meitu.library.camera.i.i.r {

    @Override
    public void a(MTCamera camera, MTCamera.h cameraInfo) {
    }

    @Override
    public void a(String cameraId) {
    }

    @Override
    public void b(String cameraId) {
    }

    @Override
    public void a(MTCamera.h cameraInfo) {
    }

    @Override
    public void h() {
    }

    /**
     * Two ratio callbacks: this one gets only the new ratio, and the next one gets both the old
     * and the new.
     */
    @Override
    public void a(MTCamera.c_2 newRatio) {
    }

    @Override
    public void a(MTCamera.c_2 oldRatio, MTCamera.c_2 newRatio) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void i() {
    }

    @Override
    public void f(MTCamera camera) {
    }

    @Override
    public void a(MTCamera camera, MTCamera.n picture) {
    }

    @Override
    public void g(MTCamera camera) {
    }

    @Override
    public void h(MTCamera camera) {
    }
}
