/*
 * Wraps a Unity Ads banner as a BannerAdWrapper. The constructor sizes the banner to the screen
 * width in dp and a height of 250 or 50 chosen from the AdSize. It then creates the BannerView and
 * maps the banner's load, click, failure and leave-app callbacks onto the AdListener. loadAd
 * starts the request and logs it, and the result arrives through those callbacks.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityBannerWrapper implements BannerAdWrapper {
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private BannerView adView;
    private AdSize adsize;
    private LogAdsEvent logAdsEvent;

    public UnityBannerWrapper(Context context, String unitId, AdListener adListener, AdSize adsize) {
        this.context = context;
        logAdsEvent=new LogAdsEvent(context, AdNetwork.UNITY, AdsType.BANNER, From.INAPP,unitId);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // screen width in dp
        int width= (int) (widthPixels / density);
        int height;
        // Medium, banner and larger sizes get the 250-high slot, while any other size, null
        // included, gets 50.
        if(adsize == AdSize.MEDIUM||adsize == AdSize.BANNER||adsize == AdSize.LARGER){
            height=250;
        }else {
            height=50;
        }


        // The context must be an Activity, or this cast throws ClassCastException.
        adView = new BannerView((Activity) context, unitId, new UnityBannerSize(width,height));
        adView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerAdView) {
                if(adListener!=null){
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onBannerClick(BannerView bannerAdView) {
                if(adListener!=null){
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                if(adListener!=null){
                    // The error text joins the Unity message and the placement id, as "UNITY:
                    // message - placement".
                    adListener.onAdError("UNITY: "+errorInfo.errorMessage + " - " + bannerAdView.getPlacementId());

                }
            }

            // Leaving the application is reported to the listener as a close.
            @Override
            public void onBannerLeftApplication(BannerView bannerAdView) {
                if(adListener!=null){
                    adListener.onAdClosed();
                }
            }
        });
    }

    @Override
    public View getAdView() {
        return adView;

    }

    @Override
    public void loadAd() {
        adView.load();
        // The log records that a request was made, not its outcome, which comes through the
        // listener.
        logAdsEvent.logLoad();
    }
}
