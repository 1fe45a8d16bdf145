/*
 * Loads and shows an AdMob interstitial. The constructor settles the unit id and the event logger.
 * loadAd requests the ad asynchronously; on success it stores the ad, attaches a full-screen
 * callback and raises isAdLoaded. showAd shows the stored ad on the context cast to Activity, so
 * it needs a prior successful load and an Activity context. The ad object and the isAdLoaded flag
 * are shared between the SDK callbacks and the public methods.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialWrapper implements AdWrapper {

    private final String TAG = this.getClass().getSimpleName();
    private InterstitialAd interstitialAd;
    private Context context;
    private AdListener adListener;
    private LogAdsEvent logAdsEvent;
    /**
     * True from a successful load until the shown ad is dismissed, a later load fails, or
     * onDestroy runs.
     */
    private boolean isAdLoaded = false;
    private String adUnitId;
    private From from;

    public AdmobInterstitialWrapper(Context context, AdListener listener, String adUnitId, From from) {
        this.context = context;
        this.adListener = listener;
        LogUtils.log(adUnitId);

        // When the install source check fails, the given id is swapped for a fixed one that is
        // logged as a test unit.
        if (!ToolUtils.checkInstallSource(context)) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
            LogUtils.log("Show Test Unit: " + adUnitId);
        }
        this.adUnitId = adUnitId;
        this.from = from;
        // The caller's From value is used here, where the banner wrappers always log INAPP.
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.FULL, from, adUnitId);

    }

    @Override
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The callback fires after loadAd has returned, so isAdLoaded keeps its previous value
        // until the SDK answers.
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ads) {
                interstitialAd = ads;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (adListener != null) {
                            adListener.onAdError(adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Showing is logged as an open, and the impression is logged separately in
                        // onAdImpression.
                        logAdsEvent.logOpen();
                        LogUtils.log("G - ShowAds ");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The ad object is kept, but the flag drops, so callers that check
                        // isAdLoaded will load again before the next show.
                        isAdLoaded = false;
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        logAdsEvent.logImpression();

                    }
                });
                // Set only after the callback is attached. A failed load or a dismissal of the
                // shown ad clears it.
                isAdLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A failed load also discards any ad from an earlier successful load.
                interstitialAd = null;
                isAdLoaded = false;
                if (adListener != null) {
                    adListener.onAdError(loadAdError.getMessage());
                }
            }
        });
        Log.wtf("showFull", "loadAd " + TAG);
        LogUtils.log("G - LoadAds");
    }

    @Override
    public void showAd() {
        // Requires a stored ad from a successful load and a context that is an Activity.
        interstitialAd.show((Activity) context);
    }

    @Override
    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    @Override
    public void onDestroy() {
        // Drops the ad and the activity it holds; no close is reported.
        interstitialAd = null;
        isAdLoaded = false;
    }
}
