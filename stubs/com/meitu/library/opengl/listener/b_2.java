// Stand-in for the Meitu GL kit's gesture listener (obfuscated name b): one finger paints (or
// drags), two fingers zoom and pan the picture. Callbacks go to an a_2 callback.
package com.meitu.library.opengl.listener;

import android.view.MotionEvent;
import android.view.View;

import com.meitu.library.opengl.MTGLSurfaceView;

public class b_2 extends d_2 {

    /** Gesture callback. */
    public interface a_2 {
        /** Two-finger transform changed. */
        void d(d_2 gesture);

        /** One finger down. */
        void a(d_2 gesture);

        /** One finger moved. */
        void b(d_2 gesture);

        /** One finger up. */
        void c(d_2 gesture);

        /** Second finger down. */
        void e(d_2 gesture);

        /** Two-finger operation step. */
        void a();

        /** All fingers up. */
        void c();

        /** Zoom changed. */
        void a(float scale);

        /** Drag began. */
        void b();
    }

    private a_2 callback;
    protected float lastX;
    protected float lastY;
    private float startSpan;
    private float startScale;
    private float lastMidX;
    private float lastMidY;

    public b_2(MTGLSurfaceView view) {
        super(view);
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public a_2 getCallback() {
        return callback;
    }

    /** Transform changed. */
    protected void q() {
    }

    /** Last finger up. */
    protected void c(MotionEvent event) {
        j = TouchMode.NONE;
        if (callback != null) {
            callback.c(this);
            callback.c();
        }
    }

    /** One-finger move. */
    protected void e(MotionEvent event) {
        if (callback != null) {
            callback.b(this);
        }
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                j = TouchMode.SCRAWL;
                if (callback != null) {
                    callback.b();
                    callback.a(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    j = TouchMode.OPERATE;
                    startSpan = span(event);
                    startScale = scale;
                    lastMidX = (event.getX(0) + event.getX(1)) / 2f;
                    lastMidY = (event.getY(0) + event.getY(1)) / 2f;
                    if (callback != null) {
                        callback.e(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (j == TouchMode.OPERATE && event.getPointerCount() >= 2) {
                    float s = startSpan > 0 ? span(event) / startSpan : 1f;
                    scale = Math.max(minScale, Math.min(maxScale, startScale * s));
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    if (n() > 0 && e() > 0) {
                        translateX += (midX - lastMidX) / n() * 2f;
                        translateY -= (midY - lastMidY) / e() * 2f;
                    }
                    lastMidX = midX;
                    lastMidY = midY;
                    q();
                    if (callback != null) {
                        callback.a(scale);
                        callback.d(this);
                        callback.a();
                    }
                    if (k != null) {
                        k.requestRender();
                    }
                } else if (j == TouchMode.SCRAWL) {
                    lastX = event.getX();
                    lastY = event.getY();
                    e(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c(event);
                return true;
            default:
                return true;
        }
    }
}
