/*
 * Shows a MakeupRenderer on an MTGLSurfaceView. The constructor passes the makeup count and engine
 * to the renderer held in d, then calls w().
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render;

import android.content.Context;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.d_2;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;

public class MakeupRenderView extends d_2<MakeupRenderer> {

    public MakeupRenderView(Context context, MTGLSurfaceView mtglSurfaceView, int makeupCount, ArKernelComponent engine) {
        super(context, mtglSurfaceView, null);
        this.d.setMakeupConfig(makeupCount, engine);
        this.w();
    }

    @Override
    protected MakeupRenderer v() {
        return new MakeupRenderer(this.c);
    }
}
