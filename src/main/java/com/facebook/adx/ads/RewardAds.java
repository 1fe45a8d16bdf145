/*
 * Sets up one shared AppLovin MAX rewarded ad, held in the static BaseAppLifecycle.rewardedAd, and
 * records when the user was last rewarded. The constructor creates and loads the ad and reloads it
 * after each close. The static show methods display it only when ready and set the key under which
 * the reward time is saved. hasAd combines that saved time with readiness, so an ad is offered
 * only once a given number of minutes have passed since the last reward.
 */
package com.facebook.adx.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.adx.BaseAppLifecycle;
import com.facebook.adx.commons.AppConfig;

public class RewardAds {

    private Activity context;

    public RewardAds(Activity ctx, String id) {
        context = ctx;
        AppConfig appConfig = AppConfig.getInstance(ctx);

        // Each construction replaces the shared instance and its listener, so the last RewardAds
        // built decides which ad unit show uses.
        BaseAppLifecycle.rewardedAd = MaxRewardedAd.getInstance( id, ctx );
        BaseAppLifecycle.rewardedAd.setListener( new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd )
            {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error )
            {
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd )
            {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd )
            {
                // Reloads on close so the next show has an ad ready. Failed loads are not retried
                // here.
                BaseAppLifecycle.rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd maxAd ) {}

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error )
            {

            }

            @Override
            public void onRewardedVideoStarted(final MaxAd maxAd ) {}

            @Override
            public void onRewardedVideoCompleted(final MaxAd maxAd ) {}

            @Override
            public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward )
            {
                long currentDate = System.currentTimeMillis();
                // The reward time is saved under whatever key the last successful show set, not a
                // key fixed at construction.
                appConfig.putLong(BaseAppLifecycle.REWARD_KEY, currentDate);
            }
        } );

        // Load the first ad
        BaseAppLifecycle.rewardedAd.loadAd();
    }

    public static void show(String key) {
        if(BaseAppLifecycle.rewardedAd == null) {
            return;
        }
        if ( BaseAppLifecycle.rewardedAd.isReady() ){
            BaseAppLifecycle.rewardedAd.showAd();
            // The key changes only when the ad is actually shown. A call while the ad is not ready
            // changes nothing.
            BaseAppLifecycle.REWARD_KEY = key;
        }
    }

    public static void show() {
        show("rewarded");
    }

    public static boolean isReady() {
        if(BaseAppLifecycle.rewardedAd == null) {
            return false;
        }
        return BaseAppLifecycle.rewardedAd.isReady();
    }


    public static boolean hasAd(Context context, int timeout) {
        // Uses the current REWARD_KEY, so the check applies to the placement shown last.
        if (!isTimeout(context, BaseAppLifecycle.REWARD_KEY, timeout)) {
            return false;
        }
        if (!isReady()) {
            return false;
        }
        return true;
    }

    public static boolean isTimeout(Context context, String key, int time) {
        AppConfig appConfig = AppConfig.getInstance(context);
        // time is in minutes, so 30 gives 1,800,000 ms.
        long DAY_TIMEOUT = time * 1000L * 60;
        long dateVip = appConfig.getLong(key, 0);
        // No saved time counts as timed out, so a user who was never rewarded can see an ad at
        // once. With a saved time of 10:00 and time 30, a check at 10:20 gives 1,200,000 <
        // 1,800,000 and returns false.
        if(dateVip == 0) return true;
        else {
            long currentDate = System.currentTimeMillis();
            return currentDate - dateVip >= DAY_TIMEOUT;
        }
    }
}
