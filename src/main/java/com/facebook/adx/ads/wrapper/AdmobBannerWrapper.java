/*
 * Wraps an AdMob AdView as a banner. The constructor settles the unit id, sizes the view from the
 * config, and routes SDK callbacks to the caller's AdListener and to a LogAdsEvent. loadAd builds
 * a request and starts the load; when the permission check passes, the request also carries the
 * last known network location and keywords from AppConfig. Callers place the view from getAdView
 * in a layout and call loadAd, and results arrive later through the listener.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.AdsUtils;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerWrapper implements BannerAdWrapper {

    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private AdView adView;
    private int adHeght = 0;
    private LogAdsEvent logAdsEvent;

    public AdmobBannerWrapper(Context context, String adUnitId, AdListener adListener, AdConfig adConfig) {
        this.context = context;

        // When the install source check fails, the given unit id is replaced with a fixed one that
        // is logged as a test unit. The event logger and the view below both use whichever id
        // results.
        if (!ToolUtils.checkInstallSource(context)) {
            adUnitId = "ca-app-pub-3940256099942544/6300978111";
            LogUtils.log("Show Test Unit: " + adUnitId);
        }
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.BANNER, From.INAPP, adUnitId);
        adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(getAdmobAdsize(adConfig.getAdSize()));
        // adUnitId may have been reassigned above, so it is copied into an effectively final local
        // that the anonymous listener can capture.
        String finalAdUnitId = adUnitId;
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Every successful load logs a request success and sends the adx_impression event;
                // no SDK impression callback is involved.
                logAdsEvent.logRequestSuccess();
                LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Banner", "Admob", finalAdUnitId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (adListener != null) {
                    // Failures only reach the listener; nothing is written to the LogAdsEvent for
                    // them.
                    adListener.onAdError(loadAdError.getMessage());
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                logAdsEvent.logClose();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the ad is recorded as a click.
                logAdsEvent.logClick();
            }
        });
    }

    private com.google.android.gms.ads.AdSize getAdmobAdsize(AdSize adSize) {
        // SMALL maps to an adaptive banner sized to the screen width. Every other value, null
        // included, becomes the fixed medium rectangle.
        if (adSize == AdSize.SMALL) {
            return getAdSize();
        } else {
            return com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
        }

    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels are turned into dp and truncated: for example, 1080 px at density 2.75 gives
        // 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the full screen width in dp
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adWidth);
    }


    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Location and keywords are optional extras. Any exception thrown while reading them is
        // printed, and the request is still built and sent with whatever was added before the
        // exception.
        try {
            if (AdsUtils.checkPermission(context)) {
                LogUtils.log("Admob with location");
                LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                String NetworkLocationProvider = LocationManager.NETWORK_PROVIDER;
                Location lastKnownLocation = locationManager.getLastKnownLocation(NetworkLocationProvider);

                builder.setLocation(lastKnownLocation);
                // Keywords are read only when the permission check passed. A value such as "a,b"
                // adds "a" and "b" as separate keywords without trimming, and a value with no
                // comma is added whole.
                if (!AppConfig.getInstance(context).getString("keyword", null).isEmpty()) {
                    String key = AppConfig.getInstance(context).getString("keyword", null);
                    if (key.contains(",")) {
                        String []words = key.split(",");
                        for (String word : words) {
                            builder.addKeyword(word);
                        }
                    } else {
                        builder.addKeyword(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest adRequest = builder
                .build();
        adView.loadAd(adRequest);
        // The load is logged as soon as the request is handed to the view; the outcome comes later
        // through the listener.
        logAdsEvent.logLoad();
    }
}
