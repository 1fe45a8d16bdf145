/*
 * Draws two bitmaps stretched to the view's size, each offset vertically by one shared progress
 * value that a ValueAnimator moves from 0 to 1. playHoloAnimation sets the paint alpha, replaces
 * any running animator and tells the listener when the sweep starts and ends; onDraw turns
 * progress into each bitmap's top edge. Nothing shows until setShaderResources has decoded the
 * bitmaps, since onDraw skips a null one.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shimmer shown while check-photo turns to the beautified picture: two shader images sweep
 * down over the view in opposite directions at the given alpha.
 */
public class HoloAnimationView extends View {

    public interface HoloAnimationListener {
        void onAnimationStart(int durationMs);

        void onAnimationEnd();
    }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private Bitmap shaderA;
    private Bitmap shaderB;
    private HoloAnimationListener listener;
    private ValueAnimator animator;
    /**
     * Position of the sweep, 0..1; it stays at 1 after the end, where both bitmaps lie outside the
     * view.
     */
    private float progress;

    public HoloAnimationView(Context context) {
        this(context, null);
    }

    public HoloAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShaderResources(int first, int second) {
        shaderA = BitmapFactory.decodeResource(getResources(), first);
        shaderB = BitmapFactory.decodeResource(getResources(), second);
    }

    public void setHoloAnimationListener(HoloAnimationListener listener) {
        this.listener = listener;
    }

    /** Sweeps for durationMs after delayMs, at alpha 0..1. */
    public void playHoloAnimation(int durationMs, int delayMs, float alpha) {
        if (animator != null) {
            // Cancelling runs the old end callback, which nulls the field and calls
            // onAnimationEnd; the new animator is assigned only afterwards, so that callback
            // cannot wipe it.
            animator.cancel();
        }
        // Alpha is clamped to 0..1 and scaled: 1.5 gives 255, 0.5 gives 128.
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setStartDelay(delayMs);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(durationMs);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        // isStarted is already true during the start delay, so this reports true before the sweep
        // is visible.
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        if (shaderA != null) {
            // shaderA moves down: progress 0 puts its top at -h (just above the view), 0.5 at 0
            // (covering it), 1 at h (just below).
            float top = -h + 2f * h * progress;
            dst.set(0, top, getWidth(), top + h);
            canvas.drawBitmap(shaderA, null, dst, paint);
        }
        if (shaderB != null) {
            // shaderB mirrors it upward, from just below to just above, crossing shaderA at the
            // middle.
            float top = h - 2f * h * progress;
            dst.set(0, top, getWidth(), top + h);
            canvas.drawBitmap(shaderB, null, dst, paint);
        }
    }
}
