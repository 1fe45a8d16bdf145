// Stand-in for the Meitu GL kit's surface renderer (obfuscated name b): holds the picture and the
// tune (effect) attached to it. A frame runs the tune's GL code against the host's GL stand-in
// and shows the picture as it was given (the effect hands it through unchanged), or the original
// when asked to.
package com.meitu.library.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.tune.BaseTune;

public class b_2 {
    private static final String TAG = "MTGLRenderer";

    /** Frame-drawn callback. */
    public interface d_2 {
        void a();
    }

    private MTGLSurfaceView view;
    private BaseTune tune;
    private d_2 callback;
    private Bitmap picture;
    private Bitmap original;
    private boolean showOriginal;
    private boolean glCreated;
    private int inputTexture;

    void attach(MTGLSurfaceView view) {
        this.view = view;
    }

    public void a(d_2 callback) {
        this.callback = callback;
    }

    /** The tune drawn on every frame (null for none). */
    public void a(BaseTune tune) {
        if (this.tune != null && this.tune != tune && glCreated) {
            this.tune.glDestroy();
        }
        this.tune = tune;
        if (tune != null && glCreated) {
            tune.glCreate();
        }
    }

    public BaseTune getTune() {
        return tune;
    }

    /** The picture shown (a copy is kept). */
    public void setPicture(NativeBitmap bitmap) {
        picture = bitmap == null || bitmap.isRecycled() ? null : bitmap.getImage();
        if (original == null && picture != null) {
            original = picture.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** The picture shown for "original" (a copy is kept). */
    public void setOriginal(NativeBitmap bitmap) {
        original = bitmap == null || bitmap.isRecycled() ? null : bitmap.getImage();
    }

    public Bitmap getPicture() {
        return picture;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public Bitmap getDisplayBitmap() {
        return showOriginal && original != null ? original : picture;
    }

    /** Draws one frame. */
    public void drawFrame() {
        try {
            if (!glCreated) {
                glCreated = true;
                int[] tex = new int[1];
                GLES20.glGenTextures(1, tex, 0);
                inputTexture = tex[0];
                if (tune != null) {
                    tune.glCreate();
                }
            }
            if (tune != null && picture != null) {
                tune.setSize(picture.getWidth(), picture.getHeight());
                tune.drawFrame(inputTexture);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "frame failed", e);
        }
        if (callback != null) {
            callback.a();
        }
    }

    /** Releases the tune's GL resources. */
    public void release() {
        if (glCreated && tune != null) {
            tune.glDestroy();
        }
        glCreated = false;
    }
}
