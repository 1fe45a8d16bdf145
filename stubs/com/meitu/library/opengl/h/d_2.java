// Stand-in for the Meitu GL kit's GL tool (obfuscated name d): ties a picture, a tune (effect) and
// an MTGLSurfaceView together. a = the view, b = its renderer, c = context, d = the tune made by
// v(), e = the gesture listener made by u(). The effect hands the picture through unchanged, so
// the result is the picture the tool was given.
package com.meitu.library.opengl.h;

import android.content.Context;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.b_2;
import com.meitu.library.opengl.tune.BaseTune;
import com.meitu.library.opengl.tune.BaseTuneGroup;

public abstract class d_2<T> {
    protected MTGLSurfaceView a;
    protected b_2 b;
    protected Context c;
    protected T d;
    protected com.meitu.library.opengl.listener.d_2 e;
    protected com.meitu.library.opengl.d.a_2 config;
    protected NativeBitmap picture;

    public d_2(Context context, MTGLSurfaceView view, com.meitu.library.opengl.d.a_2 config) {
        this.a = view;
        this.c = context;
        this.config = config;
        this.b = new b_2();
        // A tool starts on the picture the surface shows (the editor's photo): the kit's tools
        // share the surface's picture.
        if (a != null && a.getMTRenderer() != null && a.getMTRenderer().getPicture() != null) {
            picture = NativeBitmap.createBitmap(a.getMTRenderer().getPicture());
            b.setPicture(picture);
        }
        this.d = v();
        if (d instanceof BaseTune) {
            b.a((BaseTune) d);
        }
        this.e = u();
        if (a != null) {
            a.a(b);
            a.setGestureListener(e);
        }
    }

    /** Makes the tune. */
    protected abstract T v();

    /** Makes the gesture listener. */
    protected com.meitu.library.opengl.listener.b_2 u() {
        return new com.meitu.library.opengl.listener.b_2(a);
    }

    /** Makes this tool the one the view shows. */
    public void f() {
        if (a != null) {
            a.a(b);
            a.setGestureListener(e);
        }
    }

    /** Redraws. */
    public void w() {
        if (a != null) {
            a.requestRender();
        } else {
            b.drawFrame();
        }
    }

    public void requestRender() {
        w();
    }

    /** The picture to work on (a copy is kept); recycle = recycle the one given. */
    public void setBitmap(NativeBitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        picture = bitmap.copy();
        b.setPicture(picture);
        if (recycle) {
            bitmap.recycle();
        }
    }

    public NativeBitmap getPicture() {
        return picture;
    }

    /** The result: the picture with the effect (handed through unchanged). */
    public NativeBitmap z() {
        return picture == null ? null : picture.copy();
    }

    public NativeBitmap getResultBitmap() {
        return z();
    }

    /** Shows the original. */
    public void A() {
        b.setShowOriginal(true);
        w();
    }

    /** Shows the effect. */
    public void B() {
        b.setShowOriginal(false);
        w();
    }

    public void a(BaseTuneGroup.ShowMode mode) {
        if (d instanceof BaseTuneGroup) {
            ((BaseTuneGroup) d).a(mode);
        }
        b.setShowOriginal(mode == BaseTuneGroup.ShowMode.SHOW_ORI);
    }

    public void setShowMode(BaseTuneGroup.ShowMode mode) {
        a(mode);
    }

    /** Releases the tune's GL resources. */
    public void release() {
        b.release();
    }
}
