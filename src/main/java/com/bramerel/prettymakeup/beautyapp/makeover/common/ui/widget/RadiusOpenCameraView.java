/*
 * Covers the view with a solid colour drawn as a rectangle path; once startAnim runs, a circle
 * added to the same path with even-odd filling cuts a growing hole, centred on the shutter button,
 * through which the views below show. The animator grows holeRadius from the button radius to the
 * distance of the farthest corner, redrawing on each step.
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
import android.graphics.Path;
import android.view.View;

/**
 * The camera's opening overlay: a full-screen colour with the camera icon in the middle. On
 * startAnim() a hole opens from the shutter button (radius, paddingBottom above the bottom edge)
 * until the whole preview shows, then onAnimEnd() is called.
 */
public class RadiusOpenCameraView extends View {
    private static final long DURATION_MS = 500L;

    public interface AnimatorListener {
        void onAnimEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int color;
    private final Bitmap icon;
    private int radius;
    private int paddingBottom;
    /**
     * 0 until the animation starts; while it is 0 the cover is whole and the icon is drawn.
     */
    private float holeRadius;
    private AnimatorListener listener;

    public RadiusOpenCameraView(Context context, int color, int iconRes) {
        super(context);
        this.color = color;
        this.icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setOnAnimListener(AnimatorListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        // Uses the current size, so the view must be laid out before this is called.
        float cx = getWidth() / 2f;
        // Centre of the shutter circle, whose bottom edge sits paddingBottom above the view's
        // bottom.
        float cy = getHeight() - paddingBottom - radius;
        // Distance to the farthest corner, so the final hole clears the whole view; e.g. 1080x1920
        // with paddingBottom 100 and radius 80 gives cy 1740 and an end radius of about 1822.
        float full = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
        ValueAnimator animator = ValueAnimator.ofFloat(radius, full);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            holeRadius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view does not remove or hide itself at the end; it stays attached with the
                // hole fully open.
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        path.reset();
        // Even-odd filling leaves the circle inside the rectangle unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (holeRadius > 0) {
            path.addCircle(getWidth() / 2f, getHeight() - paddingBottom - radius, holeRadius, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        if (holeRadius <= 0 && icon != null) {
            canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2f, (getHeight() - icon.getHeight()) / 2f, null);
        }
    }
}
