/*
 * Loads and shows a Unity Ads full-screen ad for one placement. The constructor registers a
 * listener on the static UnityAds object that reports ready, finish and error events to the
 * AdListener and logs impressions, closes and errors. loadAd requests the placement and, once it
 * loads, notifies the listener and displays the ad immediately through DisplayRewardedVideoAd. For
 * that reason showAd has nothing to do. isAdLoaded asks UnityMonetization rather than UnityAds
 * whether the placement is ready.
 */
package com.facebook.adx.ads.wrapper;

import android.app.Activity;
import android.content.Context;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.commons.LogUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;

public class UnityInterstitialWrapper implements AdWrapper {
    private Context context;
    private AdListener adListener;
    private String placement;
    private LogAdsEvent logAdsEvent;

    public UnityInterstitialWrapper( Context context, AdListener adListener, String unitId, From from){
        this.context=context;
        this.adListener=adListener;
        this.placement=unitId;
        logAdsEvent=new LogAdsEvent(context, AdNetwork.UNITY, AdsType.FULL, from,unitId);
        // The callbacks never compare s with placement, so they react to any placement's events
        // that reach this listener.
        UnityAds
                .addListener(new IUnityAdsListener() {

                    @Override
                    public void onUnityAdsReady(String s) {
                        // Here, in the error callback and in the load callbacks, adListener is
                        // called without a null check, so a non-null listener is required.
                        adListener.onAdLoaded();
                        logAdsEvent.logRequestSuccess();
                    }

                    @Override
                    public void onUnityAdsStart(String s) {
                        LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Interstitial", "Unity", unitId));
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                    if(adListener!=null){
                        adListener.onAdClosed();
                    }
                    logAdsEvent.logClose();
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                    adListener.onAdError("UNITY: "+s);
                    logAdsEvent.logError();
                        LogUtils.logEvent(context, "adx_error", LogUtils.buildAdParams("Interstitial", "Unity", unitId));
                    }
                })
                ;
    }

    @Override
    public void loadAd() {

                // Load results go to this per-call listener, separate from the one registered in
                // the constructor.
                UnityAds.load(placement,  new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        adListener.onAdLoaded();
                        logAdsEvent.logOpen();
                        // Showing right after the load makes loadAd both load and display the ad.
                        DisplayRewardedVideoAd();
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId) {
                        adListener.onAdError("UNITY: "+placementId);
                        logAdsEvent.logError();
                    }
                }
                );
    }
    @Override
    public void showAd() {

    }

    public void DisplayRewardedVideoAd(){
        // Nothing is shown unless the placement is ready, and the context must be an Activity for
        // the cast below.
        boolean ready = UnityAds.isReady(placement);
        if (ready)
        {
            UnityAds.show((Activity) context, placement);

        }
    }
    @Override
    public boolean isAdLoaded() {
        return UnityMonetization.isReady(placement);
    }

    @Override
    public void onDestroy() {

    }
}
