// Stand-in for the Meitu GL kit's picture tool (obfuscated name k): shows the editor's picture on
// the surface, zoomable with two fingers.
package com.meitu.library.opengl.h;

import android.content.Context;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.tune.e_2;

public class k extends d_2<e_2> {
    private boolean gesturesEnabled = true;

    public k(Context context, MTGLSurfaceView view) {
        super(context, view, null);
    }

    @Override
    protected e_2 v() {
        return new e_2(c, 2);
    }

    /** Resets zoom and pan. */
    public void x() {
        if (e != null) {
            e.reset();
        }
    }

    /** Takes the surface back: this tool's picture and gestures. */
    public void t() {
        gesturesEnabled = true;
        f();
    }

    /** Stops taking gestures. */
    public void d() {
        gesturesEnabled = false;
        if (a != null) {
            a.setGestureListener(null);
        }
    }

    /** Runs the task after the picture has settled back to its place (animated). */
    public void a(Runnable task) {
        x();
        w();
        if (a != null) {
            a.post(task);
        } else {
            task.run();
        }
    }

    /** Runs the task now. */
    public void b(Runnable task) {
        task.run();
    }

    /** The picture to show. */
    public void b(NativeBitmap bitmap) {
        setBitmap(bitmap, false);
    }

    public boolean isGesturesEnabled() {
        return gesturesEnabled;
    }
}
