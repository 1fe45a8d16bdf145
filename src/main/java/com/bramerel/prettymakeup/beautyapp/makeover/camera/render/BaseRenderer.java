package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;

import com.meitu.face.ext.MTFaceData;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;

/**
 * A step of the camera's render chain: a render node drawn on every frame while enabled. active
 * tells whether the step changes the picture (an enabled effect, or a chosen filter).
 */
public abstract class BaseRenderer extends GLResourceRenderer {
    protected final Context context;
    protected final e_2 cameraInput;
    protected final com.meitu.library.c.a.n.a_2 eglEngine;
    public volatile boolean active;
    private volatile boolean enabled;
    private volatile boolean renderFlag;
    private volatile MTFaceData faceData;

    public BaseRenderer(Context context, e_2 cameraInput, com.meitu.library.c.a.n.a_2 eglEngine, boolean enabled) {
        this.context = context;
        this.cameraInput = cameraInput;
        this.eglEngine = eglEngine;
        this.enabled = enabled;
        this.active = enabled;
    }

    public abstract com.meitu.library.c.a.m.b_2.b_3 getRenderNode();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.active = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setFaceData(MTFaceData faceData) {
        this.faceData = faceData;
    }

    public MTFaceData getFaceData() {
        return faceData;
    }

    public void onFrameData(com.meitu.library.c.a.o.c.d_2 frameData) {
    }

    public void setRenderFlag(boolean renderFlag) {
        this.renderFlag = renderFlag;
    }

    public boolean getRenderFlag() {
        return renderFlag;
    }

    /** Runs on the EGL engine's GL thread (the camera input's engine when none was given). */
    protected void runOnGLThread(Runnable runnable) {
        com.meitu.library.c.a.n.a_2 engine = eglEngine != null ? eglEngine
                : cameraInput != null ? cameraInput.getEngine() : null;
        if (engine != null) {
            engine.b().a(runnable);
        } else {
            RenderThreadExecutor.getInstance().execute(runnable);
        }
    }
}
