/*
 * Loads a Facebook Audience Network native ad and binds it into the BaseAdView template supplied
 * by NativeWrapper. loadAd takes the template and unit id from the base class and adds the test
 * prefix when the install-source check fails. Its listener calls showAd on success, so the ad is
 * shown right after it loads. showAd fills the template's text views and swaps the icon and cover
 * placeholders for SDK MediaViews at the same child index. It then registers the click targets and
 * adds an AdOptionsView. Errors, clicks and impressions go to the base class's AdListener when
 * present and to LogAdsEvent.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.ads.MediaView1x2;
import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.ads.view.Countdown;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeWrapper extends NativeWrapper {
    private final String TAG = getClass().getSimpleName();
    private NativeAd nativeAd;
    private Context context;
    private String adUnitId;
    private LogAdsEvent logAdsEvent;
    private NativeAdListener nativeAdListener;
    private NativeAdLayout nativeAdLayout;
    private BaseAdView adView;

    public FacebookNativeWrapper(Context context, String adUnitId, AdListener adListener, AdConfig adConfig, BaseAdView bannerView) {
        super(context, adUnitId, adListener, adConfig, bannerView);
        this.context = context;
        this.adUnitId = adUnitId;
        // The event logger uses the constructor's unit id, never the test-prefixed one.
        logAdsEvent = new LogAdsEvent(context, AdNetwork.FB, AdsType.NATIVE, From.INAPP, adUnitId);
        // This view is replaced by the base class's template view when loadAd runs.
        adView = bannerView;
    }

    @Override
    public void showAd() {
        // The view is made visible before binding. If no icon MediaView can be created, the rest
        // is skipped and the template stays visible but unfilled.
        adView.setVisibility(View.VISIBLE);
        // The cover placeholder is captured before the icon swap changes the hierarchy; it is
        // swapped for a MediaView only in the larger-size branch.
        View adIconView = adView.getAdCoverView();
        // Returns null when the template has no icon view or the icon has no parent; then nothing
        // is bound, registered or logged.
        MediaView mediaView = replaceWithAdIconView(adView.getAdIconView());
        if (mediaView != null) {
            if (adView.getAdTitleView() != null) {
                adView.getAdTitleView().setText(nativeAd.getAdHeadline());
            }
            if (adView.getAdActionView() != null) {
                ((Button) adView.getAdActionView()).setText(nativeAd.getAdCallToAction());
            }
            if (adView.getAdDescriptionView() != null) {
                adView.getAdDescriptionView().setText(nativeAd.getAdBodyText());
            }
            if (adView.getAdvertiserView() != null) {
                // The advertiser text is set only when the ad supplies a name; otherwise the view
                // keeps its previous text.
                if (nativeAd.getAdvertiserName() != null) {
                    adView.getAdvertiserView().setText(nativeAd.getAdvertiserName());
                }
            }
            if (adView.getStoreView() != null) {
                // The store view is always hidden for this network.
                adView.getStoreView().setVisibility(View.GONE);
            }

            // Only the views the template actually has become click targets; the root adView is
            // passed separately at registration.
            List adClickableTabs = new ArrayList();
            if (adView.getAdActionView() != null) {
                adClickableTabs.add(adView.getAdActionView());
            }
            if (mediaView != null) {
                adClickableTabs.add(mediaView);
            }
            if (adView.getAdTitleView() != null) {
                adClickableTabs.add(adView.getAdTitleView());
            }
            if (adView.getAdDescriptionView() != null) {
                adClickableTabs.add(adView.getAdDescriptionView());
            }
            if (adView.getAdRating() != null) {
                adClickableTabs.add(adView.getAdRating());
            }

            // Clears any earlier registration of this NativeAd before registering again, so a
            // repeated showAd starts from a clean state.
            nativeAd.unregisterView();
            // For SMALL, SIMPLE and ICON sizes, the icon MediaView is the only MediaView
            // registered. Other sizes also turn the cover into a MediaView1x2 and register it
            // alongside the icon.
            if (getConfig().getAdSize() == AdSize.SMALL || getConfig().getAdSize() == AdSize.SIMPLE || getConfig().getAdSize() == AdSize.ICON) {
                nativeAd.registerViewForInteraction(adView, mediaView, adClickableTabs);
            } else {
                // Returns null when the cover placeholder is missing or has no parent, and that
                // null is passed to the SDK as is.
                MediaView mediaCover = replaceWithMediaView(adIconView);
                nativeAd.registerViewForInteraction(adView, mediaCover, mediaView, adClickableTabs);
            }
            // nativeAdLayout is created in loadAd, so showAd depends on loadAd having run first.
            AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeAd, nativeAdLayout);

            FrameLayout.LayoutParams adChoiseFacebook = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adChoiseFacebook.gravity = Gravity.TOP | Gravity.END;
            adOptionsView.setLayoutParams(adChoiseFacebook);
            // An existing ad-choice container is emptied first, so repeated shows do not stack
            // controls. Without one, the options view goes into the ad container's parent, which
            // is cast to ViewGroup.
            if (adView.getAdChoiceView() != null) {
                adView.getAdChoiceView().removeAllViews();
                adView.getAdChoiceView().addView(adOptionsView);
            } else {
                ViewGroup view = (ViewGroup) adView.getAdContainer().getParent();
                view.addView(adOptionsView);
            }

            // Countdown templates start their timer only after the ad is bound.
            if (adView instanceof Countdown) {
                ((Countdown) adView).startCountdown();
            }
            adView.stopLoading();
            // This analytics impression is sent when binding finishes and uses the unprefixed id;
            // the SDK impression callback is logged separately.
            LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Native", "Facebook", adUnitId));
        }
    }

    /**
     * Swaps a placeholder for a MediaView that takes its id, layout params and child index, so
     * layout rules and lookups by id find the new view. For example, an icon at index 2 is removed
     * and the MediaView is inserted at index 2. Returns null when there is no placeholder or no
     * parent.
     */
    private MediaView replaceWithAdIconView(View adIcon) {
        if (adIcon == null) return null;
        ViewGroup viewGroup = (ViewGroup) adIcon.getParent();
        if (viewGroup != null) {
            int intIvIndex = viewGroup.indexOfChild(adIcon);
            MediaView mvIcon = new MediaView(getContext());
            mvIcon.setId(adIcon.getId());
            ViewGroup.LayoutParams ivLayoutParams = adIcon.getLayoutParams();
            mvIcon.setLayoutParams(ivLayoutParams);
            viewGroup.removeView(adIcon);
            viewGroup.addView(mvIcon, intIvIndex);
            return mvIcon;
        }
        return null;
    }

    /**
     * Works like the icon swap but inserts a MediaView1x2, and logs when the cover has no parent
     * to replace it in.
     */
    private MediaView replaceWithMediaView(View adCover) {
        if (adCover == null) return null;

        ViewGroup viewGroup = (ViewGroup) adCover.getParent();
        if (viewGroup != null) {
            int intIvIndex = viewGroup.indexOfChild(adCover);
            MediaView myMediaView = new MediaView1x2(getContext());
            myMediaView.setId(adCover.getId());
            ViewGroup.LayoutParams ivLayoutParams = adCover.getLayoutParams();
            myMediaView.setLayoutParams(ivLayoutParams);
            viewGroup.removeView(adCover);
            viewGroup.addView(myMediaView, intIvIndex);
            return myMediaView;
        } else {
            LogUtils.log("Cannot replace mediaview");
            return null;
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        // The base class's template overrides the view given to the constructor, and showAd binds
        // into this one.
        adView = getTemplateView();
        String unitId = getUnitId();
        if (!ToolUtils.checkInstallSource(context)) {
            // Only the local copy gets the test prefix; getUnitId and the adUnitId field stay
            // unprefixed.
            unitId = "IMG_16_9_APP_INSTALL#" + unitId;
            LogUtils.log("Show Test Unit: " + unitId);
            AdSettings.isTestMode(context);
            AdSettings.setDebugBuild(true);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        }



            // A fresh layout on each load; showAd uses it only as the host for the AdOptionsView.
            nativeAdLayout = new NativeAdLayout(getContext());
            RelativeLayout.LayoutParams adsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeAdLayout.setLayoutParams(adsLayoutParams);
            // Each call creates a new NativeAd and listener, replacing the fields that showAd
            // reads.
            nativeAd = new NativeAd(getContext(), unitId);
            // unitId is reassigned above, so the anonymous listener needs this effectively final
            // copy to capture it.
            String finalAdUnitId = unitId;
            nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (getAdListener() != null) {
                        // The AdError object itself is concatenated, so the message is whatever
                        // its toString returns.
                        getAdListener().onAdError("FACEBOOK: " + adError + " - " + ad.getPlacementId());
                    }
                    logAdsEvent.logError(adError.getErrorCode());
                    LogUtils.log("Facebook Native error: " + finalAdUnitId + " - Code: " + adError.getErrorMessage());
                    LogUtils.logEvent(context, "adx_error", LogUtils.buildAdParams("Native", "Facebook", finalAdUnitId));
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    if (getAdListener() != null) {
                        getAdListener().onAdLoaded();
                    }
                    logAdsEvent.logRequestSuccess();
                    // The success path notifies, logs, then binds straight away; no caller needs
                    // to invoke showAd.
                    showAd();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    logAdsEvent.logClick();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    if (getAdListener() != null) {
                        // The SDK impression callback is what reports onAdOpened here, not the
                        // binding in showAd.
                        getAdListener().onAdOpened();
                    }
                    logAdsEvent.logImpression();
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            // The load is logged as soon as the request is sent, before any result.
            logAdsEvent.logLoad();

    }
}
