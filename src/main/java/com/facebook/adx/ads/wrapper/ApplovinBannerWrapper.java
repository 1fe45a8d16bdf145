/*
 * Wraps an AppLovin MAX banner view. The constructor picks the ad format and height from the
 * config, builds the MaxAdView on the context cast to Activity, and sets its layout height and
 * placement. It also routes MAX callbacks to the caller's AdListener, to a LogAdsEvent and to the
 * adx_* events. loadAd starts the request and logs it, and callers place the view from getAdView.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.Convert;
import com.facebook.adx.commons.LogUtils;

public class ApplovinBannerWrapper implements BannerAdWrapper {

    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private MaxAdView adView;
    private AdSize adsize;
    private int adHeght = 0;
    private LogAdsEvent logAdsEvent;

    public ApplovinBannerWrapper(Context context, String adUnitId, AdListener adListener, AdConfig config, String placementId) {
        this.context = context;
        logAdsEvent = new LogAdsEvent(context, AdNetwork.APPLOVIN, AdsType.BANNER, From.INAPP, adUnitId);
        MaxAdFormat adSize = MaxAdFormat.BANNER;
        // A positive configured height overrides both defaults below.
        if (config.getAdHeight() > 0) {
            this.adHeght = config.getAdHeight();
        }

        // Heights are kept in dp here and converted to pixels once below
        if (config.getAdSize() == AdSize.BANNER || config.getAdSize() == AdSize.MEDIUM || config.getAdSize() == AdSize.LARGER) {
            // BANNER, MEDIUM and LARGER all become MREC with a default of 250 dp; any other size
            // stays a standard banner with a default of 50 dp. For example, MEDIUM with height 0
            // gives MREC at 250 dp.
            adSize = MaxAdFormat.MREC;
            if (this.adHeght <= 0) {
                this.adHeght = 250;
            }
        } else {
            if (this.adHeght <= 0) {
                this.adHeght = 50;
            }
        }

        // The context must be an Activity, or this cast throws.
        adView = new MaxAdView(adUnitId, adSize, (Activity) context);
        // adHeght is positive by this point, so the view always gets full width and the dp height
        // converted to pixels.
        if (adHeght > 0) {
            adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Convert.dpToPx(context, adHeght)));
        }
        adView.setPlacement(placementId);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                logAdsEvent.logRequestSuccess();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // The impression is logged when MAX reports the ad displayed, not on load.
                logAdsEvent.logImpression();
                LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Banner", "Applovin", adUnitId));
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                logAdsEvent.logClick();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (adListener != null) {
                    // This adUnitId is the callback's parameter, which shadows the constructor
                    // argument, so the message carries the id MAX reports.
                    adListener.onAdError("APPLOVIN: error " + maxError.getMessage() + " - " + adUnitId);
                }
                // The MAX error code is logged as well as the generic adx_error event.
                logAdsEvent.logError(maxError.getCode());
                LogUtils.logEvent(context, "adx_error", LogUtils.buildAdParams("Banner", "Applovin", adUnitId));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        adView.loadAd();
        // The load is logged right after the request starts; success or failure comes through the
        // listener set above.
        logAdsEvent.logLoad();
    }
}
