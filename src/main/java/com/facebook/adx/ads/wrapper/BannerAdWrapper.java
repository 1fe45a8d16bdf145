package com.facebook.adx.ads.wrapper;

import android.view.View;

/**
 * One network's banner or native ad: a view and the request that fills it.
 */
public interface BannerAdWrapper {
    View getAdView();

    void loadAd();
}
