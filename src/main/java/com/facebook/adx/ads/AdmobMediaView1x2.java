package com.facebook.adx.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.MediaView;

/**
 * A Google Mobile Ads MediaView whose height is half its width.
 */
public class AdmobMediaView1x2 extends MediaView {
    public AdmobMediaView1x2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, Math.max(width / 2, getSuggestedMinimumHeight()));
    }
}
