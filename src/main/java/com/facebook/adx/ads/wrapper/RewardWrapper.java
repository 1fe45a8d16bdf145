/*
 * Show and load hooks of a rewarded ad wrapper.
 */
package com.facebook.adx.ads.wrapper;

public interface RewardWrapper {
    void onShowAd();

    void onLoadAd();
}
