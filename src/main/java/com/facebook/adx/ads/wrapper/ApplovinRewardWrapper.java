/*
 * Adapts an AppLovin MAX rewarded ad to RewardWrapper. The constructor gets the MAX rewarded
 * instance for the unit and installs an anonymous MAX listener. That listener relays each callback
 * to an OnRewardListener, dropping the ad, error and reward arguments. Nothing loads during
 * construction: onLoadAd starts the request, and onShowAd shows the loaded ad under the stored
 * placement.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.adx.ads.OnRewardListener;

public class ApplovinRewardWrapper implements RewardWrapper {
    private MaxRewardedAd rewardedAd;
    private int retryAttempt;

    private OnRewardListener listener;
    private String placement;

    public ApplovinRewardWrapper(Context context, String adUnitId, String placement, OnRewardListener listener) {
        this.placement = placement;
        this.listener = listener;
        // A null listener is replaced by one whose methods all do nothing, so every relay below
        // can call this.listener without a null check.
        if (listener == null)
            this.listener = new OnRewardListener() {
                @Override
                public void ononAdLoaded() {

                }

                @Override
                public void onAdLoadFailed() {

                }

                @Override
                public void onAdDisplayFailed() {

                }

                @Override
                public void onAdDisplayed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdHidden() {

                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoCompleted() {

                }

                @Override
                public void onUserRewarded() {

                }
            };
        // getInstance hands back the MAX instance for this unit id, so setListener below replaces
        // any listener another wrapper set for the same unit. The context is cast to Activity and
        // throws ClassCastException for any other Context.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) context);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                // The relays read the outer field through ApplovinRewardWrapper.this, so they
                // reach whichever listener the constructor stored, including the no-op substitute.
                ApplovinRewardWrapper.this.listener.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                ApplovinRewardWrapper.this.listener.onRewardedVideoCompleted();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // The MaxReward's amount and label are dropped; the listener only learns that a
                // reward was granted.
                ApplovinRewardWrapper.this.listener.onUserRewarded();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // MAX load success maps to the listener method named ononAdLoaded.
                ApplovinRewardWrapper.this.listener.ononAdLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // The unit id and MaxError are dropped, so the listener cannot tell one failure
                // cause from another.
                ApplovinRewardWrapper.this.listener.onAdLoadFailed();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                ApplovinRewardWrapper.this.listener.onAdDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                ApplovinRewardWrapper.this.listener.onAdHidden();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                ApplovinRewardWrapper.this.listener.onAdClicked();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                ApplovinRewardWrapper.this.listener.onAdDisplayFailed();
            }
        });
    }

    @Override
    public void onShowAd() {
        // Shows under the placement given to the constructor.
        rewardedAd.showAd(placement);
    }

    @Override
    public void onLoadAd() {
        // Every load request goes through here; the result arrives through the MAX listener
        // installed in the constructor.
        rewardedAd.loadAd();
    }
}
