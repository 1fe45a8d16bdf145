// Stand-in for the AppLovin MAX MaxRewardedAd: one instance per unit id; a load is reported later
// on the main thread; showAd opens the placeholder in AppLovinFullscreenActivity and, when it
// closes, reports the video completed, the reward, and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private Activity activity;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        ad.activity = activity;
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads always succeed here and never call onAdLoadFailed, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.REWARDED));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.REWARDED);
        AppLovinFullscreenActivity.open(activity, new AppLovinFullscreenActivity.Shown() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                    listener.onRewardedVideoStarted(ad);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted(ad);
                    listener.onUserRewarded(ad, new MaxReward("reward", 1));
                    listener.onAdHidden(ad);
                }
            }
        });
    }
}
