/*
 * A clickable FrameLayout, normally inflated from XML, that offers a rewarded ad and hides once
 * the user has been rewarded. Its tag supplies the ad unit and its content description the
 * timeout. The timeout is passed to AppConfig before checkRewardDate decides whether to hide.
 * Otherwise the view loads its own MaxRewardedAd, becomes visible and clickable on load, and shows
 * the ad on click. On reward it stores the time and hides again.
 */
package com.facebook.adx.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.adx.commons.AppConfig;

public class RewardLayout extends FrameLayout {

    private AppConfig appConfig;
    private MaxRewardedAd rewardedAd;
    private String adUnitId;
    private int timeout;

    public RewardLayout(Context context) {
        // This constructor sets nothing up: no ad unit, timeout or ad is loaded, and the view
        // keeps its starting visibility.
        super(context);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = (String) getTag();
        // The content description must be a numeric string. A missing or non-numeric value makes
        // inflation throw.
        timeout = Integer.parseInt( (String) getContentDescription());
        init();
    }

    private void init() {
        appConfig = AppConfig.getInstance(getContext());
        appConfig.setTimeout(timeout);
        if(appConfig.checkRewardDate()) {
            setVisibility(GONE);
            return;
        }

        // The context must be an Activity, since the cast throws otherwise.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, (Activity) getContext() );
        rewardedAd.setListener( new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd )
            {
                // The view becomes visible and clickable only after a load. Each load replaces the
                // click listener with one that shows the newly loaded ad.
                setVisibility(VISIBLE);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rewardedAd.showAd();
                    }
                });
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
                // After a reward the view stays hidden, so no new ad is needed.
                if (!appConfig.checkRewardDate()) {
                    rewardedAd.loadAd();
                }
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
                setVisibility(GONE);
                // The stored time lets checkRewardDate hide the view when it is inflated later. It
                // also stops the reload in onAdHidden, so the user has to restart the app to see
                // the change.
                appConfig.setRewardDate(System.currentTimeMillis());
                Toast.makeText(getContext(), "Thank you for viewing the ad, please close the app and reopen it to apply.", Toast.LENGTH_SHORT).show();
            }
        } );

        // Load the first ad
        rewardedAd.loadAd();
    }
}
