/*
 * Callbacks covering a rewarded ad from its load through display to the reward.
 */
package com.facebook.adx.ads;

public interface OnRewardListener {
    void ononAdLoaded();

    void onAdLoadFailed();

    void onAdDisplayFailed();

    void onAdDisplayed();

    void onAdClicked();

    void onAdHidden();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onUserRewarded();
}
