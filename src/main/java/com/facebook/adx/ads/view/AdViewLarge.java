package com.facebook.adx.ads.view;

import android.content.Context;

/**
 * Uses the large template of AdViewLargeNoIcon (cover, icon row, install button).
 */
public class AdViewLarge extends AdViewLargeNoIcon {
    public AdViewLarge(Context context) {
        super(context);
    }
}
