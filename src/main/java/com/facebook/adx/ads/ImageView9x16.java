/*
 * Ties an ImageView's height to 9/16 of its measured width.
 */
package com.facebook.adx.ads;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView whose height is 9/16 of its width.
 */
public class ImageView9x16 extends ImageView {
    public ImageView9x16(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A 320 px width gives 320 * 9 / 16 = 180 px; multiplying before dividing keeps the
        // fraction, and the suggested minimum height wins if larger.
        setMeasuredDimension(width, Math.max(width * 9 / 16, getSuggestedMinimumHeight()));
    }
}
