package com.facebook.adx.ads.view;

import android.content.Context;

/**
 * Uses the one-row template of AdViewSmall.
 */
public class AdViewIcon extends AdViewSmall {
    public AdViewIcon(Context context) {
        super(context);
    }
}
