/*
 * Wraps a Facebook Audience Network InterstitialAd behind AdWrapper. The constructor applies the
 * same test prefix and debug settings as the banner when the install-source check fails. It then
 * creates the ad and builds an anonymous InterstitialAdListener. loadAd attaches that anonymous
 * listener, not this object, so its methods are the ones that receive SDK callbacks. Those
 * callbacks forward to the AdListener and log through LogAdsEvent, which is created last with the
 * possibly prefixed id and the caller's From value.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;

public class FacebookInterstitialWrapper implements AdWrapper,InterstitialAdListener {
    private final String TAG = getClass().getSimpleName();
    private InterstitialAd interstitialAd;
    private AdListener adListener;
    private LogAdsEvent logAdsEvent;
    InterstitialAdListener interstitialAdListener;

    public FacebookInterstitialWrapper(Context context, AdListener adListener, String adUnitId, From fromType) {
        this.adListener = adListener;
        if (!ToolUtils.checkInstallSource(context)) {
            adUnitId = "IMG_16_9_APP_INSTALL#" + adUnitId;
            LogUtils.log("Show Test Unit: " + adUnitId);
            AdSettings.isTestMode(context);
            AdSettings.setDebugBuild(true);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        }

        interstitialAd = new InterstitialAd(context, adUnitId);

        // These callbacks call adListener without a null check, so the AdListener passed to the
        // constructor must not be null.
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // logAdsEvent is assigned at the end of the constructor; callbacks only run after
                // loadAd, so it is set by the time they read it.
                logAdsEvent.logImpression();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A dismissal reports onAdClosed first, then logs the close.
                adListener.onAdClosed();
                logAdsEvent.logClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The message carries the placement id, including any test prefix.
                adListener.onAdError("FACEBOOK: " + adError.getErrorMessage() + " - " + ad.getPlacementId());
                LogUtils.logEvent(context, "adx_error", LogUtils.buildAdParams("Interstitial", "Facebook", ad.getPlacementId()));
                logAdsEvent.logError(adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded();
                logAdsEvent.logRequestSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click is reported as onAdOpened; display in this listener logs only an
                // impression and does not notify the AdListener.
                adListener.onAdOpened();
                logAdsEvent.logClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The SDK's impression callback sends the adx_impression analytics event; the
                // display callback records the LogAdsEvent impression on its own.
                LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Interstitial", "Facebook", ad.getPlacementId()));

            }
        };
        // Unlike the other wrappers, the source comes from the caller's fromType, and the id
        // includes the test prefix when one was added.
        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.FULL, fromType, adUnitId);
    }

    @Override
    public void loadAd() {
        // The listener travels with the request config. logLoad is recorded as soon as the request
        // is sent, not when it succeeds.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        logAdsEvent.logLoad();
        LogUtils.log("Fb - LoadAds");
    }

    @Override
    public void showAd() {
        // show() is called without checking readiness; isAdLoaded lets the caller check first. The
        // open is logged right after.
        interstitialAd.show();
        logAdsEvent.logOpen();
        LogUtils.log("Fb - LoadAds");

    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isAdLoaded();
    }

    @Override
    public void onDestroy() {
        // The null check protects this call, although the constructor always assigns the ad.
        if (interstitialAd != null) interstitialAd.destroy();
    }

    /**
     * The class's own listener methods null-check adListener. They run only if this object itself
     * is registered with the SDK, and loadAd registers the anonymous listener instead.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (adListener != null) adListener.onAdOpened();
        logAdsEvent.logImpression();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (adListener != null) adListener.onAdClosed();
        logAdsEvent.logClose();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adListener != null) {
            adListener.onAdError("Facebook: " + adError.getErrorMessage() + " - " + ad.getPlacementId());

        }
        LogUtils.log("Fb " + adError.getErrorMessage() + " " + adError.getErrorMessage());
        logAdsEvent.logError(adError.getErrorCode());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adListener != null) adListener.onAdLoaded();
        logAdsEvent.logRequestSuccess();
    }

    @Override
    public void onAdClicked(Ad ad) {
        logAdsEvent.logClick();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
