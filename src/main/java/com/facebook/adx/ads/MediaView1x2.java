/*
 * Makes an Audience Network MediaView twice as wide as it is tall.
 */
package com.facebook.adx.ads;

import android.content.Context;

import com.facebook.ads.MediaView;

/**
 * An Audience Network MediaView whose height is half its width.
 */
public class MediaView1x2 extends MediaView {
    public MediaView1x2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A 300 px width gives 150 px, and odd widths round down; the suggested minimum height
        // wins if it is larger.
        setMeasuredDimension(width, Math.max(width / 2, getSuggestedMinimumHeight()));
    }
}
