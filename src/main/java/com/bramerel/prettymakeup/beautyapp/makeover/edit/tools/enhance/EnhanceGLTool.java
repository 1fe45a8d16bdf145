package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.content.Context;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.d_2;

/**
 * The Enhance screen's GL tool: the editor's surface draws the photo through EnhanceTuneGroup.
 */
public class EnhanceGLTool extends d_2<EnhanceTuneGroup> {

    public EnhanceGLTool(Context context, MTGLSurfaceView surfaceView) {
        super(context, surfaceView, null);
    }

    @Override
    protected EnhanceTuneGroup v() {
        return new EnhanceTuneGroup(c);
    }

    /** Sets the grain strength (0..1) and redraws. */
    public void setStrength(float strength) {
        d.setStrength(strength);
        w();
    }
}
