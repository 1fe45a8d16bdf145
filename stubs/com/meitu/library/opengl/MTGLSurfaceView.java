// Stand-in for the Meitu GL kit's MTGLSurfaceView. There is no GL device on this host: the view
// never starts a GL thread; its renderer (b_2) runs on the caller's thread when a frame is
// requested, and the view draws the renderer's current picture (fitted to the view, with the
// gesture listener's zoom and pan) in onDraw. Events queued for the GL thread run at once.
package com.meitu.library.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.meitu.library.opengl.listener.MTGLBaseListener;
import com.meitu.library.opengl.listener.d_2;

public class MTGLSurfaceView extends GLSurfaceView {
    private final float[] projectionMatrix = new float[16];
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private b_2 renderer;
    private MTGLBaseListener gestureListener;

    public MTGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public MTGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Matrix.setIdentityM(projectionMatrix, 0);
        setWillNotDraw(false);
    }

    /** Attaches the renderer whose picture this view shows. */
    public void a(b_2 renderer) {
        this.renderer = renderer;
        if (renderer != null) {
            renderer.attach(this);
        }
    }

    public b_2 getMTRenderer() {
        return renderer;
    }

    /** Renders a frame now and redraws the view. */
    @Override
    public void requestRender() {
        if (renderer != null) {
            renderer.drawFrame();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /** Runs the event at once (the "GL thread" is the caller's). */
    @Override
    public void queueEvent(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }

    /** Current zoom of the gesture listener (1 when none). */
    public float getScale() {
        return gestureListener instanceof d_2 ? ((d_2) gestureListener).i() : 1f;
    }

    public float[] getProjectionMatrix() {
        return projectionMatrix;
    }

    /** Touches on this view go to the listener. */
    public void setGestureListener(MTGLBaseListener listener) {
        gestureListener = listener;
        if (listener != null) {
            listener.attach(this);
        }
        setOnTouchListener(listener);
    }

    public MTGLBaseListener getGestureListener() {
        return gestureListener;
    }

    /** Where the picture of the given size sits in the view, before zoom and pan. */
    public RectF fitRect(int bitmapWidth, int bitmapHeight) {
        float vw = getWidth();
        float vh = getHeight();
        if (vw <= 0 || vh <= 0 || bitmapWidth <= 0 || bitmapHeight <= 0) {
            return new RectF(0, 0, Math.max(vw, 0), Math.max(vh, 0));
        }
        float s = Math.min(vw / bitmapWidth, vh / bitmapHeight);
        float w = bitmapWidth * s;
        float h = bitmapHeight * s;
        return new RectF((vw - w) / 2f, (vh - h) / 2f, (vw + w) / 2f, (vh + h) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown = renderer == null ? null : renderer.getDisplayBitmap();
        if (shown == null || shown.isRecycled()) {
            return;
        }
        RectF dst = fitRect(shown.getWidth(), shown.getHeight());
        if (gestureListener instanceof d_2) {
            d_2 g = (d_2) gestureListener;
            float cx = getWidth() / 2f + g.l() * getWidth() / 2f;
            float cy = getHeight() / 2f - g.m() * getHeight() / 2f;
            float s = g.i();
            float hw = dst.width() * s / 2f;
            float hh = dst.height() * s / 2f;
            dst.set(cx - hw, cy - hh, cx + hw, cy + hh);
        }
        canvas.drawBitmap(shown, null, dst, paint);
    }
}
