// Stand-in for the Meitu GL kit's view-transform gesture state (obfuscated name d): zoom i(),
// pan l()/m() in GL units (the view spans -1..1), view size n() x e(), and the picture's half
// extents g() (x) and f() (y) at the current zoom. b()/c() turn view pixels into GL x/y.
package com.meitu.library.opengl.listener;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.meitu.library.opengl.MTGLSurfaceView;

public class d_2 extends MTGLBaseListener {
    protected float scale = 1f;
    protected float translateX;
    protected float translateY;
    protected float minScale = 0.5f;
    protected float maxScale = 8f;

    public d_2(MTGLSurfaceView view) {
        super(view);
    }

    /** Zoom. */
    public float i() {
        return scale;
    }

    /** Pan x (GL units). */
    public float l() {
        return translateX;
    }

    /** Pan y (GL units). */
    public float m() {
        return translateY;
    }

    /** View width in px. */
    public float n() {
        return k == null ? 0f : k.getWidth();
    }

    /** View height in px. */
    public float e() {
        return k == null ? 0f : k.getHeight();
    }

    /** View x (px) to GL x. */
    public float b(float viewX) {
        float w = n();
        return w <= 0 ? 0f : viewX / w * 2f - 1f;
    }

    /** View y (px) to GL y. */
    public float c(float viewY) {
        float h = e();
        return h <= 0 ? 0f : 1f - viewY / h * 2f;
    }

    private RectF pictureRect() {
        Bitmap shown = k == null || k.getMTRenderer() == null ? null : k.getMTRenderer().getDisplayBitmap();
        if (shown == null || n() <= 0 || e() <= 0) {
            return null;
        }
        return k.fitRect(shown.getWidth(), shown.getHeight());
    }

    /** Half height of the picture in GL units at the current zoom. */
    public float f() {
        RectF r = pictureRect();
        return r == null ? scale : r.height() / e() * scale;
    }

    /** Half width of the picture in GL units at the current zoom. */
    public float g() {
        RectF r = pictureRect();
        return r == null ? scale : r.width() / n() * scale;
    }

    /** Back to no zoom and no pan. */
    public void reset() {
        scale = 1f;
        translateX = 0f;
        translateY = 0f;
    }
}
