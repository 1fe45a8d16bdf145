package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's rule-of-thirds grid: two vertical and two horizontal lines over the preview area,
 * which runs from the top margin down to the bottom line (the whole view when both are 0).
 */
public class CameraGridLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int marginTop;
    private volatile int bottomLine;

    public CameraGridLineView(Context context) {
        this(context, null);
    }

    public CameraGridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** top = y of the preview's top, bottom = y of its bottom (0 = the view's bottom). */
    public void setGridMargin(int top, int bottom) {
        marginTop = Math.max(0, top);
        bottomLine = Math.max(0, bottom);
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getGridHeight() {
        int bottom = bottomLine > marginTop ? bottomLine : getHeight();
        return Math.max(0, bottom - marginTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float top = marginTop;
        float h = getGridHeight();
        for (int i = 1; i <= 2; i++) {
            float x = w * i / 3f;
            canvas.drawLine(x, top, x, top + h, paint);
            float y = top + h * i / 3f;
            canvas.drawLine(0, y, w, y, paint);
        }
    }
}
