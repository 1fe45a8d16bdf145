package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import com.meitu.library.renderarch.arch.GLResourceListener;

/**
 * A camera part holding GL resources. Added to the camera, it is told on the GL thread when the
 * resources are to be made and released.
 */
public abstract class GLResourceRenderer implements GLResourceListener {

    @Override
    public void onInitGLResource() {
    }

    @Override
    public void onReleaseGLResource() {
    }
}
