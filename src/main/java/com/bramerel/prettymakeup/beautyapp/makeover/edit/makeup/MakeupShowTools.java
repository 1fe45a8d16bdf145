package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.meitu.core.types.NativeBitmap;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.b_2;

/**
 * Shows the photo with the current look on the editor's GL view, or the original while the compare
 * button is held.
 */
public class MakeupShowTools {
    private final Activity activity;
    private final MTGLSurfaceView glSurfaceView;
    private final ArKernelComponent arKernelComponent;
    private b_2 renderer;
    private boolean ownRenderer;
    private Bitmap current;
    private MTFaceData faceInfo;
    private boolean effectPreview = true;

    public MakeupShowTools(Activity activity, MTGLSurfaceView glSurfaceView, ArKernelComponent arKernelComponent) {
        this.activity = activity;
        this.glSurfaceView = glSurfaceView;
        this.arKernelComponent = arKernelComponent;
        if (glSurfaceView != null) {
            renderer = glSurfaceView.getMTRenderer();
            if (renderer == null) {
                renderer = new b_2();
                ownRenderer = true;
                glSurfaceView.a(renderer);
            }
        }
    }

    /** Shows the editor's picture. */
    public void updateBitmap(NativeBitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            updateBitmap(bitmap.getImage());
        }
    }

    /** Shows this picture (the photo with the current look). */
    public synchronized void updateBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        current = bitmap;
        if (renderer != null) {
            renderer.setPicture(NativeBitmap.createBitmap(bitmap));
        }
        requestRender();
    }

    public void showOriginal(boolean original) {
        if (renderer != null) {
            renderer.setShowOriginal(original);
        }
        requestRender();
    }

    /** The picture fine tuning starts from. */
    public synchronized Bitmap getFineTuneSource() {
        return current;
    }

    public boolean isEffectPreviewShown() {
        return effectPreview;
    }

    public void showEffectPreview() {
        effectPreview = true;
        requestRender();
    }

    public void hideEffectPreview() {
        effectPreview = false;
    }

    /** A copy of the picture shown, to keep as the result. */
    public synchronized NativeBitmap getResultBitmap() {
        return current == null ? null : NativeBitmap.createBitmap(current.copy(Bitmap.Config.ARGB_8888, true));
    }

    public void requestRender() {
        if (glSurfaceView == null) {
            return;
        }
        if (activity != null && !isMainThread()) {
            activity.runOnUiThread(glSurfaceView::requestRender);
        } else {
            glSurfaceView.requestRender();
        }
    }

    private static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    void setFaceInfo(MTFaceData faceInfo) {
        this.faceInfo = faceInfo;
    }

    public MTFaceData getFaceInfo() {
        return faceInfo;
    }

    public ArKernelComponent getArKernelComponent() {
        return arKernelComponent;
    }

    public synchronized void release() {
        current = null;
        if (renderer != null) {
            // a renderer taken from the view is the editor's: once the makeup screen closes, it shows the editor's picture
            renderer.setShowOriginal(false);
            if (ownRenderer) {
                renderer.release();
            }
        }
    }
}
