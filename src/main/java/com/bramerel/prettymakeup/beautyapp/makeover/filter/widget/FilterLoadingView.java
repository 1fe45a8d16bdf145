/*
 * Draws a circular progress ring: a faint full track with a clockwise arc over it whose sweep
 * follows the stored progress, redrawn whenever setProgress is called.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a download's progress, 0..100.
 */
public class FilterLoadingView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public FilterLoadingView(Context context) {
        this(context, null);
    }

    public FilterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 3 dp, scaled by screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF813C"));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0, which keeps the sweep within one
        // turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        // Inset by the stroke width because strokes are centered on the path and would otherwise
        // be clipped at the view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent: 25 gives 90 degrees,
        // a quarter ring.
        canvas.drawArc(bounds, -90, 360f * progress / 100f, false, progressPaint);
    }
}
