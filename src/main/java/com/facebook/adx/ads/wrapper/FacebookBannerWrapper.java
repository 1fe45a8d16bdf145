/*
 * Builds a Facebook Audience Network banner AdView for a unit id and hands it out through
 * getAdView. The constructor picks the banner size from the AdConfig and prepares a listener;
 * loadAd then sends the request with that listener attached. When ToolUtils.checkInstallSource
 * returns false, the unit id gets a test ad type prefix and SDK debug settings are switched on.
 * Listener callbacks forward to the AdListener when it is not null, and record request, error,
 * click and impression events through LogAdsEvent and LogUtils.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;

public class FacebookBannerWrapper implements BannerAdWrapper {
    private final String TAG = getClass().getSimpleName();
    private AdListener adListener;

    private LogAdsEvent logAdsEvent;
    private Context context;
    private AdView adView;
    private String adUnitId;
    private com.facebook.ads.AdSize adSize;
    private com.facebook.ads.AdListener fbListener;
    private int adHeght = 0;

    public FacebookBannerWrapper(Context context, AdListener adListener, String adUnitId, AdConfig config) {
        // The event logger is built from the unit id before any test prefix is added, so its
        // events carry the unprefixed id.
        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.BANNER, From.INAPP, adUnitId);
        this.context = context;
        // The field keeps the unprefixed id; only the local parameter is rewritten below.
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        LogUtils.log("###MON: SHOW FACEBOOK");

        if (!ToolUtils.checkInstallSource(context)) {
            // With a test ad type in front of the placement id, the SDK serves a test creative of
            // that type.
            adUnitId = "IMG_16_9_APP_INSTALL#" + adUnitId;
            LogUtils.log("Show Test Unit: " + adUnitId);
            AdSettings.isTestMode(context);
            AdSettings.setDebugBuild(true);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        }

        // The AdView gets the possibly prefixed id and the SDK size mapped from the config.
        adView = new AdView(context, adUnitId, getAdSizeFacebook(config.getAdSize()));
        fbListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The AdListener is optional here; the error is logged whether or not it is set.
                if (adListener != null) {
                    // ad.getPlacementId() is the id the AdView was built with, so it includes the
                    // test prefix when one was added.
                    adListener.onAdError("FACEBOOK: error " + adError.getErrorMessage() + " - " + ad.getPlacementId());
                }
                logAdsEvent.logError(adError.getErrorCode());

                LogUtils.logEvent(context,"adx_error",LogUtils.buildAdParams("Banner","Facebook",ad.getPlacementId()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                logAdsEvent.logRequestSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                logAdsEvent.logClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                logAdsEvent.logImpression();
                LogUtils.logEvent(context,"adx_impression",LogUtils.buildAdParams("Banner","Facebook",ad.getPlacementId()));
            }
        };

    }

    /**
     * SMALL maps to the 50 dp banner, SIMPLE to the 90 dp banner, and any other value to the 250
     * dp rectangle. A null size compares unequal to both, so it also gets the rectangle.
     */
    private com.facebook.ads.AdSize getAdSizeFacebook(AdSize adSize) {
        if (adSize == AdSize.SMALL)
            return com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        else if (adSize == AdSize.SIMPLE) {
            return com.facebook.ads.AdSize.BANNER_HEIGHT_90;
        }
        return com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        try {
            // The listener is attached per request. If the SDK throws, the stack trace is printed
            // and logLoad is skipped, so no load event is recorded for that attempt.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(fbListener).build());
            logAdsEvent.logLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
