/*
 * Shows one native ad from MonsterAdLoader in a template view. loadAd requests an ad of the
 * configured size. On success it stores the ad, tells the listener and calls showAd at once.
 * showAd fills whichever title, text, advertiser, button, rating, icon and cover slots the view
 * has, makes a click open the ad in a browser, and logs an impression. On failure only the
 * listener and an error event are told. nativeAd is set only by a successful load, so showAd
 * depends on that callback having run first.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ad.MonsterAd;
import com.facebook.adx.commons.ad.MonsterAdLoader;
import com.facebook.adx.commons.lazylist.ImageLoader;

public class MonNativeWrapper extends NativeWrapper {
    /**
     * Written only in the load success callback, and read by showAd and the click handler.
     */
    private MonsterAd nativeAd;
    private AdConfig config;
    private BaseAdView adView;

    public MonNativeWrapper(Context context, String unitId, AdListener adListener, AdConfig adConfig,BaseAdView adView) {
        super(context, unitId, adListener, adConfig,adView);
        this.config=adConfig;
        // The superclass constructor has already built or stored its view, so getTemplateView
        // returns that cached view and both classes' fields point at the same object.
        if(adView==null){
            this.adView=getTemplateView();
        }else {
            this.adView=adView;
        }


    }

    @Override
    public void showAd() {
        // This returns the view cached in NativeWrapper, not a fresh layout.
        this.adView=getTemplateView();
        // Rating used when the ad gives none. A rate of "3.5" becomes 3.5f, while a non-numeric
        // string makes parseFloat throw NumberFormatException.
        float rate=4.8f;
        if(nativeAd.getRate()!=null){
            rate=Float.parseFloat(nativeAd.getRate());
        }
        // Each slot is filled only if the chosen template provides it, so layouts without a given
        // view skip that field.
        if (adView.getAdTitleView() != null) {
            adView.getAdTitleView().setText(nativeAd.getTitle());
        }
        if (adView.getDescriptionView() != null) {
            adView.getDescriptionView().setText(nativeAd.getDescription());
        }

        if (adView.getAdvertiserView() != null) {
            adView.getAdvertiserView().setText(nativeAd.getDevName());
        }
        // The action view must be a Button, and the icon and cover views must be ImageViews, or
        // these casts throw ClassCastException.
        if (adView.getAdActionView() != null) {
            ((Button) adView.getAdActionView()).setText(nativeAd.getCallAction());
        }
        if (adView.getAdRating()!= null) {
            adView.getAdRating().setRating(rate);
        }
        if (adView.getAdIconView()!= null) {
            ImageLoader.getInstance(getContext()).DisplayImage(nativeAd.getIcon(), (ImageView) adView.getAdIconView());
        }
        if (adView.getAdCoverView()!= null) {
            ImageLoader.getInstance(getContext()).DisplayImage(nativeAd.getBanner(), (ImageView) adView.getAdCoverView());
        }
        adView.setVisibility(View.VISIBLE);

        // A click anywhere in the container first opens the ad in a browser and only then reports
        // onAdOpened.
        adView.getAdContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.goBrowser(getContext());
                if(getAdListener()!=null){
                    getAdListener().onAdOpened();
                }

            }
        });
        // The loading state ends only after every available slot has been filled and the view made
        // visible.
        adView.stopLoading();
        LogUtils.logEvent(getContext(), "adx_impression", LogUtils.buildAdParams("Native", "Monster", getUnitId()));


    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {

        // A new loader is built on each call, so every loadAd issues a separate request.
        MonsterAdLoader adLoader = new MonsterAdLoader.Builder(getContext())
                .setOnLoadMonsterAdListener(new MonsterAdLoader.OnLoadMonsterAdListener() {
                    @Override
                    public void onLoadMonsterAdSuccess(MonsterAd monsterAd) {
                        // Must be stored before showAd runs below, because showAd reads it.
                        nativeAd=monsterAd;
                        if(getAdListener()!=null){
                            getAdListener().onAdLoaded();
                        }
                        showAd();

                    }

                    @Override
                    public void onLoadMonsterAdFail(String s) {
                        if(getAdListener()!=null){
                            getAdListener().onAdError(s);
                        }
                        LogUtils.logEvent(getContext(), "adx_error", LogUtils.buildAdParams("Native", "Monster", getUnitId()));
                    }
                })
                .setAdType(config.getAdSize().toString())
                .setPlacementId(getUnitId())
                .build();
        adLoader.loadMonsterAd();
    }
}
