package com.facebook.adx.ads;

/**
 * What an ad (Interstitial, Banner, Native) reports to the screen that uses it.
 */
public interface BaseAdListener {
    void onAdLoaded();

    void onAdError(String error);

    void onAdOpened();

    void onAdClosed();
}
