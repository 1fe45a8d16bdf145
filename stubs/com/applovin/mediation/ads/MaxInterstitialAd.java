// Stand-in for the AppLovin MAX MaxInterstitialAd: a load is reported later on the main thread;
// showAd opens the placeholder in AppLovinFullscreenActivity (displayed, then hidden on close).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads always succeed here and never call onAdLoadFailed, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * The placement is ignored in this stub; the real SDK attaches it to the shown ad for
     * reporting.
     */
    public void showAd(String placement) {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
        AppLovinFullscreenActivity.open(activity, new AppLovinFullscreenActivity.Shown() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
