// Stand-in for the Meitu GL kit's SmoothGLTool: the skin-smoothing scrawl tool with mild and
// severe strength; the smoothing hands the picture through unchanged.
package com.meitu.library.opengl.tool;

import android.content.Context;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.tune.c0;
import com.meitu.library.opengl.widget.UpShowView;

public class SmoothGLTool extends ScrawlGLTool<c0> {
    private boolean prepared;

    public SmoothGLTool(Context context, MTGLSurfaceView view, UpShowView upShowView, com.meitu.library.opengl.d.a_2 config) {
        super(context, view, upShowView, config);
    }

    @Override
    protected c0 v() {
        return new c0(c, 2, 2, 2);
    }

    public void setMildMode() {
        selectMild();
    }

    public void setSevereMode() {
        selectSevere();
    }

    /** Readies the smoothing of the loaded picture. */
    public void prepare() {
        prepared = true;
        w();
    }

    public boolean isPrepared() {
        return prepared;
    }
}
