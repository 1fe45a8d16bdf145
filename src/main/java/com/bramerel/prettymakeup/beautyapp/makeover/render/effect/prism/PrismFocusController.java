/*
 * Positions and sizes the PrismEffect by sending float parameters named centerX, centerY, prismR
 * and alpha, all under one fixed effect name with index 0, and ties touch gestures to them. The
 * constructor registers GestureCallback and centres the effect at 0.5, 0.5. The inner
 * PrismGestureListener records on each ACTION_DOWN whether the touch hit the PrismFocusView, and O
 * only lets gesture handlers act when it did. The listener also converts view coordinates into the
 * 0..1 centre range and reports focus changes to OnPrismChangeListener. updateFocus relies on the
 * limits and radius factors that only setRadiusParams fills.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.listener.MTGLBaseListener;
import com.meitu.library.opengl.listener.b_2;
import com.meitu.library.opengl.listener.d_2;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PrismFocusView;

public class PrismFocusController extends com.meitu.library.opengl.h.c_2<PrismEffect> {

    /**
     * Last factor in scaleRadius, and also the prismR value that setRadiusParams sets directly.
     */
    private static final float RADIUS_SCALE = 0.25F;

    /**
     * Bounds for fadeX and fadeY; all four stay 0 until setRadiusParams calls syncLimits, so
     * before then fadeX gives only 0 or 1 for non-zero values.
     */
    private float maxLimitY;
    private float minLimitX;
    private float maxLimitX;
    private float minLimitY;

    /**
     * Divisor and multiplier used by scaleRadius; both start at 1 and are replaced by
     * setRadiusParams.
     */
    private float baseRadius = 1f;
    private float radiusRatio = 1f;

    /**
     * Starts false, so gesture handlers do nothing before the first touch that lands in the focus
     * view.
     */
    private boolean touchAccepted = false;

    private PrismGestureListener gestureListener;
    private OnPrismChangeListener listener;
    private PrismFocusView focusView;
    private com.meitu.library.opengl.c.a_2 callback;

    public PrismFocusController(Context context, MTGLSurfaceView view, com.meitu.library.opengl.d.a_2 config, PrismFocusView focusView) {
        super(context, view, null, config);
        this.focusView = focusView;

        J();

        U();
        m = true;
        setCenter(0.5f, 0.5f);
    }

    /**
     * Copies the listener's symmetric bounds, -g() to g() for X and -f() to f() for Y;
     * gestureListener is read without a null check.
     */
    private void syncLimits() {
        minLimitX = gestureListener.getMinLimitX();
        maxLimitY = gestureListener.getMaxLimitY();
        maxLimitX = gestureListener.getMaxLimitX();
        minLimitY = gestureListener.getMinLimitY();
    }

    @Override
    public void J() {
        if (e != null) {
            ((b_2) e).a(new GestureCallback());
        }
        d.c(a.getScale());
    }

    @Override
    protected boolean O() {
        // Each gesture handler tests this together with M(), so a touch outside the focus view
        // cannot move the effect.
        return super.O() && touchAccepted;
    }

    /**
     * Does nothing before the gesture listener exists or while the focus view has focus disabled.
     * Otherwise the view centre goes through toViewX/toViewY and then fadeX/fadeY into the 0..1
     * range, and the current radius goes through scaleRadius into prismR.
     */
    public void updateFocus() {
        if (gestureListener == null) {
            return;
        }
        if (!focusView.getEnableFocus()) {
            return;
        }
        float normX = gestureListener.toViewX(focusView.getCenterX());
        float normY = gestureListener.toViewY(focusView.getCenterY());
        float fadeX = gestureListener.fadeX(normX);
        float fadeY = gestureListener.fadeY(normY);
        setPrismRadius(scaleRadius(focusView.getCurrentRadius()));
        setCenter(fadeX, fadeY);
    }

    /**
     * Example: radius 200 with i() at 2 converts to 100; with ratio 1 and baseRadius 400, that
     * gives 100 × 1 / 400 × 0.25 = 0.0625.
     */
    private float scaleRadius(float radius) {
        return convertRadius(radius) * radiusRatio / baseRadius * RADIUS_SCALE;
    }

    public float convertRadius(float radius) {
        return gestureListener != null ? gestureListener.normalizeByZoom(radius) : radius;
    }

    @Override
    protected b_2 u() {
        // Kept in a field so that updateFocus, syncLimits and convertRadius can call its
        // conversions.
        gestureListener = new PrismGestureListener(a);
        return gestureListener;
    }

    @Override
    protected PrismEffect v() {
        return new PrismEffect(c);
    }

    /** Puts the focus back in the middle of the picture. */
    public void resetFocus() {
        setCenter(0.5f, 0.5f);
    }

    public void setAlpha(float alpha) {
        // Sent as a uniform named alpha, the name that PrismEffect.renderAlphaPass reads back and
        // compares with 0.
        d.a(new com.meitu.library.opengl.effect.tune.a_2.c_2(alpha, "alpha"), "色散", 0);
    }

    public void setPrismRadius(float radius) {
        d.a(new com.meitu.library.opengl.effect.tune.a_2.c_2(radius, "prismR"), "色散", 0);
    }

    /**
     * Sets prismR straight to 0.25, the value scaleRadius gives when the converted radius equals
     * baseRadius / ratio, and it is the only caller of syncLimits.
     */
    public void setRadiusParams(float ratio, int baseRadius) {
        this.radiusRatio = ratio;
        this.baseRadius = baseRadius;
        setPrismRadius(RADIUS_SCALE);
        syncLimits();
    }

    public boolean isFocusTouched(MotionEvent event) {
        return focusView.isTouchInFocus(event);
    }

    @Override
    public void a(com.meitu.library.opengl.c.a_2 callback) {
        // Stored so GestureCallback can forward events to the same callback the superclass
        // receives.
        this.callback = callback;
        super.a(callback);
    }

    /**
     * Both coordinates are in the range 0..1 and go out as two separate parameters.
     */
    private void setCenter(float x, float y) {
        d.a(new com.meitu.library.opengl.effect.tune.a_2.c_2(x, "centerX"), "色散", 0);
        d.a(new com.meitu.library.opengl.effect.tune.a_2.c_2(y, "centerY"), "色散", 0);
    }

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public boolean D() {
        return false;
    }

    @Override
    public boolean N() {
        return true;
    }

    public void setListener(OnPrismChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPrismChangeListener {
        void onFocusChanged(float x, float y, float zoom, boolean isFinish);

        void onTouch2(MotionEvent event);

        void onGestureChanged(d_2 gesture);

        void onDragStart();

        void onDragEnd();
    }

    /**
     * Only the handlers that start or change a gesture check M() and O(). The others act on every
     * touch, so onDragEnd can reach the listener without a matching onDragStart.
     */
    private class GestureCallback implements b_2.a_2 {

        @Override
        public void d(d_2 gesture) {
        }

        @Override
        public void a(d_2 gesture) {
            if (M() && O()) {
                PrismFocusController.this.a(gesture);
            }
        }

        @Override
        public void b(d_2 gesture) {
            if (M() && O()) {
                if (listener != null) {
                    listener.onGestureChanged(gesture);
                }
                a.requestRender();
            }
        }

        @Override
        public void c(d_2 gesture) {
            if (M() && O()) {
                PrismFocusController.this.b(gesture);
            }
        }

        @Override
        public void e(d_2 gesture) {
            if (callback != null) {
                callback.a();
            }
        }

        @Override
        public void a() {
            if (callback != null) {
                callback.b();
            }
        }

        @Override
        public void c() {
            if (callback != null) {
                callback.e();
            }
            if (listener != null) {
                listener.onDragEnd();
            }
        }

        @Override
        public void a(float scale) {
            d.c(scale);
        }

        @Override
        public void b() {
            if (M() && O()) {
                if (listener != null) {
                    listener.onDragStart();
                }
                a.requestRender();
                if (callback != null) {
                    callback.d();
                }
            }
        }
    }

    class PrismGestureListener extends b_2 {
        /**
         * hasScrolled marks a scroll since the last ACTION_DOWN. reportFinal is false from
         * ACTION_DOWN until c(MotionEvent) sets it again, and it is passed as isFinish to
         * onFocusChanged.
         */
        private boolean hasScrolled = false;
        private boolean reportFinal = true;

        public PrismGestureListener(MTGLSurfaceView view) {
            super(view);
        }

        @Override
        protected void c(MotionEvent event) {
            reportFinal = true;
            super.c(event);
        }

        public float normalizeByZoom(float radius) {
            return radius / i();
        }

        public float toViewX(float viewX) {
            // Maps (b(x) - l()) / i() from the range -1..1 onto 0..n(): -1 gives 0, 0 gives n()/2
            // and 1 gives n().
            return ((b(viewX) - l()) / i() + 1) * n() / 2;
        }

        public float toViewY(float viewY) {
            // Same mapping, flipped: 1 gives 0 and -1 gives e().
            return (1 - (c(viewY) - m()) / i()) * e() / 2;
        }

        /**
         * Scales without an offset; with i() at 2 and n() at 1000, an input of 0.5 gives 125.
         */
        public float toRelativeX(float viewX) {
            return viewX / i() * n() / 2;
        }

        public float toRelativeY(float viewY) {
            return viewY / i() * e() / 2;
        }

        /**
         * With limits ±2, b(x) values of -2, 0, 1 and 2 give 0, 0.5, 0.75 and 1; values below -2
         * give 0 and values above 2 give 1, so the result stays in 0..1.
         */
        public float fadeX(float viewX) {
            float result;
            float value = b(viewX);
            if (value < minLimitX) {
                result = 0;
            } else if (value > maxLimitX) {
                result = 1;
            } else {
                result = (1 + value / maxLimitX) / 2;
            }
            return result;
        }

        /**
         * Inverted: with limits ±4, c(y) values of 4 or more give 0, 2 gives 0.25, 0 gives 0.5, -2
         * gives 0.75, and -4 or less give 1.
         */
        public float fadeY(float viewY) {
            float result;
            float value = c(viewY);
            if (value >= maxLimitY) {
                result = 0;
            } else if (value <= minLimitY) {
                result = 1;
            } else {
                result = (1 - value / maxLimitY) / 2;
            }
            return result;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each new touch clears both flags and decides, from the focus view alone, whether
                // this gesture may move the effect.
                reportFinal = false;
                hasScrolled = false;
                touchAccepted = isFocusTouched(event);
            }
            // listener is called without a null check, so setListener must have run before the
            // first touch arrives.
            listener.onTouch2(event);
            return super.onTouch(view, event);
        }

        @Override
        protected void q() {
            super.q();
            if (listener != null) {
                MTGLBaseListener.TouchMode mode = j;
                // No report is made in OPERATE or LOCK mode. With i() in (1, 8] every call
                // reports; otherwise a report needs a scroll since ACTION_DOWN and i() of at least
                // 0.5, so at i() = 1 nothing is sent until a scroll, and below 0.5 nothing is ever
                // sent.
                if (mode != MTGLBaseListener.TouchMode.OPERATE && mode != MTGLBaseListener.TouchMode.LOCK) {
                    if (i() > 1 && i() <= 8) {
                        listener.onFocusChanged(toRelativeX(l()), toRelativeY(m()), i(), reportFinal);
                    } else {
                        if (hasScrolled && i() >= 0.5f) {
                            listener.onFocusChanged(toRelativeX(l()), toRelativeY(m()), i(), reportFinal);
                        }
                    }
                }
            }
        }

        public float getMinLimitY() {
            return -f();
        }

        public float getMinLimitX() {
            return -g();
        }

        public float getMaxLimitX() {
            return g();
        }

        public float getMaxLimitY() {
            return f();
        }

        @Override
        protected void e(MotionEvent event) {
            super.e(event);
            // Set after super.e returns, and it stays true until the next ACTION_DOWN.
            hasScrolled = true;
        }
    }
}
