// Stand-in for the Meitu GL kit's tune group base: a tune made of sub-tunes, with a show mode.
package com.meitu.library.opengl.tune;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTuneGroup extends BaseTune {
    public enum ShowMode {
        SHOW_ORI, SHOW_REDRAW, SHOW_BLUR_AREA, SHOW_SCRAWL
    }

    protected ShowMode t_2 = ShowMode.SHOW_REDRAW;
    protected final List<BaseTune> subTunes = new ArrayList<>();

    protected BaseTuneGroup(Context context) {
        super(context);
    }

    /** Adds a sub-tune. */
    public void a(BaseTune tune) {
        if (tune != null) {
            subTunes.add(tune);
        }
    }

    /** The view's gesture transform changed. */
    public void a(com.meitu.library.opengl.listener.d_2 gesture, GLSurfaceView view) {
    }

    public void a(ShowMode mode) {
        t_2 = mode;
    }

    public ShowMode getShowMode() {
        return t_2;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        for (BaseTune tune : subTunes) {
            tune.setSize(width, height);
        }
    }

    @Override
    public void glCreate() {
        for (BaseTune tune : subTunes) {
            tune.glCreate();
        }
    }

    @Override
    public void glDestroy() {
        for (BaseTune tune : subTunes) {
            tune.glDestroy();
        }
    }
}
