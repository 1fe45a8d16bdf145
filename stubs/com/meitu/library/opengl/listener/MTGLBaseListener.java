// Stand-in for the Meitu GL kit's touch listener base: j = what the touch is doing now.
package com.meitu.library.opengl.listener;

import android.view.MotionEvent;
import android.view.View;

import com.meitu.library.opengl.MTGLSurfaceView;

public abstract class MTGLBaseListener implements View.OnTouchListener {
    public enum TouchMode {
        NONE, SCRAWL, OPERATE, LOCK
    }

    protected TouchMode j = TouchMode.NONE;
    protected MTGLSurfaceView k;

    protected MTGLBaseListener(MTGLSurfaceView view) {
        this.k = view;
    }

    /** The view this listener gets touches from. */
    public void attach(MTGLSurfaceView view) {
        this.k = view;
    }

    public TouchMode getTouchMode() {
        return j;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
