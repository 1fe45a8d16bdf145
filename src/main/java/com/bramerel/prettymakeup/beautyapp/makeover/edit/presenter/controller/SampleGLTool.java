package com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.controller;

import android.app.Activity;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.d_2;
import com.meitu.library.opengl.tune.BaseTuneGroup;

/**
 * The plain GL tool of the editor's surface: shows a finished picture (no tune of its own), the
 * original while compare is held, and hands the picture back as the result.
 */
public class SampleGLTool extends d_2<BaseTuneGroup> {

    public SampleGLTool(Activity activity, MTGLSurfaceView surfaceView) {
        super(activity, surfaceView, null);
    }

    @Override
    protected BaseTuneGroup v() {
        return null;
    }
}
