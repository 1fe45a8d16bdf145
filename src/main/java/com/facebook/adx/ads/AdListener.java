package com.facebook.adx.ads;

/**
 * What a network wrapper reports to the ad that owns it (Interstitial, Banner, Native).
 */
public interface AdListener {
    void onAdLoaded();

    void onAdError(String error);

    void onAdOpened();

    void onAdClosed();
}
