/*
 * Wraps an AppLovin MAX interstitial behind AdWrapper. The constructor builds the MAX ad,
 * registers this object as its listener and starts loading at once, so loadAd only writes a log
 * line. MAX callbacks are passed on to the AdListener. Load failures and impressions are also sent
 * as analytics events. showAd displays the ad under the stored placement and records an open.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.LogUtils;

public class ApplovinInterstitialWrapper implements AdWrapper, MaxAdListener {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private AdListener adListener;
    private LogAdsEvent logAdsEvent;
    private MaxInterstitialAd interstitialAd;
    private String mPlacement;
    private int retryAttempt;
    private String adUnitId;

    public ApplovinInterstitialWrapper(Context context, AdListener adListener, String adUnitId, String placement) {
        this.context = context;
        this.adListener = adListener;
        // The context is cast to Activity, so a non-Activity Context throws ClassCastException
        // here.
        interstitialAd = new MaxInterstitialAd(adUnitId, (Activity) context);
        interstitialAd.setListener(this);
        // This is the only load request the wrapper issues; readiness comes back through
        // onAdLoaded and can be polled with isAdLoaded.
        interstitialAd.loadAd();
        LogUtils.log(adUnitId);
        this.adUnitId = adUnitId;
        this.mPlacement = placement;
        logAdsEvent = new LogAdsEvent(context, AdNetwork.APPLOVIN, AdsType.FULL, From.INAPP, adUnitId);

    }

    @Override
    public void loadAd() {
        LogUtils.log("APPLOVIN - LoadAds");
    }

    @Override
    public void showAd() {
        // The placement from the constructor goes with the show call, and the open is logged right
        // after it without waiting for a display callback.
        interstitialAd.showAd(mPlacement);
        logAdsEvent.logOpen();
        LogUtils.log("G - ShowAds ");
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isReady();
    }

    @Override
    public void onDestroy() {
        // Destroying releases the MAX ad and the activity it holds.
        interstitialAd.destroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        adListener.onAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A load failure reports the MaxError message and the unit id passed to the callback.
        adListener.onAdError("APPLOVIN: error "+ error.getMessage()+" - "+adUnitId);
        LogUtils.logEvent(context,"adx_error",LogUtils.buildAdParams("Interstitial","Applovin",adUnitId));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure reports the numeric error code instead of the message, with the stored
        // unit id.
        adListener.onAdError("APPLOVIN: error "+ error.getCode()+" - "+adUnitId);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LogUtils.logEvent(context,"adx_impression",LogUtils.buildAdParams("Interstitial","Applovin",adUnitId));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        adListener.onAdClosed();

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // A click reaches the listener as onAdOpened; there is no separate click callback.
        adListener.onAdOpened();
    }
}
