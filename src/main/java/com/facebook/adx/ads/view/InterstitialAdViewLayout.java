package com.facebook.adx.ads.view;

import android.content.Context;

/**
 * Uses the large template of AdViewLargeNoIcon (cover, icon row, install button).
 */
public class InterstitialAdViewLayout extends AdViewLargeNoIcon {
    public InterstitialAdViewLayout(Context context) {
        super(context);
    }
}
