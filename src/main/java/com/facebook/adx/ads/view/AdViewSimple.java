package com.facebook.adx.ads.view;

import android.content.Context;

/**
 * Uses the one-row template of AdViewSmall.
 */
public class AdViewSimple extends AdViewSmall {
    public AdViewSimple(Context context) {
        super(context);
    }
}
