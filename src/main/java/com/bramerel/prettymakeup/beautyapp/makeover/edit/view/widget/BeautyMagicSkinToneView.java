/*
 * Draws a row of equal-width cells, each holding a filled circle in its swatch color, and rings
 * the selected one. All state is one immutable SkinTones value: setSkinTones replaces it silently,
 * while select builds a new one with the same colors and reports the position.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of skin-tone swatches for Beauty Magic; the first swatch means "off". Tapping one selects
 * it and tells the listener.
 */
public class BeautyMagicSkinToneView extends View {

    public interface OnSkinToneChangeListener {
        void onSkinToneChanged(int position, boolean isFromUser);
    }

    /** The swatches to show and the one selected. */
    public static final class SkinTones {
        public final int[] colors;
        public final int selected;

        public SkinTones(int[] colors, int selected) {
            this.colors = colors;
            this.selected = selected;
        }
    }

    /**
     * Starting with one light-gray swatch gives layout math at least one cell before setSkinTones
     * runs.
     */
    private SkinTones mTones = new SkinTones(new int[]{Color.LTGRAY}, 0);
    private OnSkinToneChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BeautyMagicSkinToneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
        mRing.setStrokeWidth(4f);
        mRing.setColor(Color.rgb(255, 129, 60));
    }

    public void setOnSkinToneChangeListener(OnSkinToneChangeListener listener) {
        mListener = listener;
    }

    public void setSkinTones(SkinTones tones) {
        mTones = tones;
        invalidate();
    }

    public int getSelected() {
        return mTones.selected;
    }

    /** Selects a swatch as the user would. */
    public void select(int position) {
        // Out-of-range positions are dropped, which also absorbs taps past the last cell.
        if (position < 0 || position >= mTones.colors.length) {
            return;
        }
        mTones = new SkinTones(mTones.colors, position);
        invalidate();
        if (mListener != null) {
            // isFromUser is true on every call, even when select is called from code.
            mListener.onSkinToneChanged(position, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Maps tap x to a cell by truncation; e.g. width 300 with 5 swatches gives 60-wide
            // cells, so x=130 gives 2.16, index 2.
            select((int) (event.getX() / (getWidth() / (float) mTones.colors.length)));
        }
        // Consuming ACTION_DOWN too is what keeps the gesture's ACTION_UP coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mTones.colors.length;
        float cell = getWidth() / (float) n;
        // With 60-wide cells in a 48-high view the radius is 48*0.35=16.8, and the ring sits 4
        // further out.
        float r = Math.min(cell, getHeight()) * 0.35f;
        for (int i = 0; i < n; i++) {
            float cx = cell * i + cell / 2f;
            mPaint.setColor(mTones.colors[i]);
            canvas.drawCircle(cx, getHeight() / 2f, r, mPaint);
            if (i == mTones.selected) {
                canvas.drawCircle(cx, getHeight() / 2f, r + 4f, mRing);
            }
        }
    }
}
