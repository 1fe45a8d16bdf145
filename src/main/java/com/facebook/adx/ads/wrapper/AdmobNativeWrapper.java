/*
 * Fills a native ad template (BaseAdView) with an AdMob NativeAd. The constructor settles the
 * template and remembers its parent. loadAd takes a fresh template, detaches it, and builds an
 * AdLoader. The AdLoader's native callback writes headline, body, call to action, icon, rating,
 * advertiser and store into the template views, registers them on a new NativeAdView and adds that
 * container to the parent. SDK lifecycle callbacks go to the listener and to event logging, and
 * showAd only makes the current template visible and logs a load.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.AdmobMediaView1x2;
import com.facebook.adx.ads.AdsType;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.LogAdsEvent;
import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.ads.view.Countdown;
import com.facebook.adx.ads.view.GradientBackground;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.ToolUtils;
import com.facebook.adx.store.SquareImageView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdmobNativeWrapper extends NativeWrapper {

    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    /**
     * Holds the AdLoader built in loadAd, in spite of its name.
     */
    private AdLoader builder;
    private String adUnitId;
    private AdListener listener;
    private AdLoader adLoader;
    private BaseAdView adView;
    /**
     * Receives the populated NativeAdView. It comes from the template's parent in the constructor,
     * or from the template's own ad container in loadAd when that parent is null.
     */
    private ViewGroup adParent;
    private boolean isTest = false;
    private LogAdsEvent logAdsEvent;

    public AdmobNativeWrapper(Context context, String adUnitId, AdListener listener, AdConfig config, BaseAdView adView) {
        super(context, adUnitId, listener, config, adView);
        this.context = context;
        this.adUnitId = adUnitId;
        logAdsEvent = new LogAdsEvent(context, AdNetwork.ADX, AdsType.NATIVE, From.INAPP, adUnitId);
        // Without a caller-supplied view, the template from getTemplateView() is used.
        if (adView == null) {
            this.adView = getTemplateView();
        } else {
            this.adView = adView;
        }

        this.listener = listener;
        // Read once here; it is null when the template is not attached to a layout at construction
        // time.
        adParent = (ViewGroup) this.adView.getParent();
    }



    @Override
    public void showAd() {
        // The load event is logged when the ad is shown, not in loadAd.
        logAdsEvent.logLoad();
        this.adView.setVisibility(View.VISIBLE);
    }


    /**
     * Puts a SquareImageView in the placeholder's slot, copying its id and layout params so the
     * template layout still applies. For example, a placeholder at index 2 is removed and the new
     * view is inserted at index 2. Returns null when the view or its parent is missing.
     */
    private ImageView replaceWithAdIconView(View view) {
        if (view == null) {
            return null;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }

        int index = parent.indexOfChild(view);
        SquareImageView adIconView = new SquareImageView(getContext());
        adIconView.setId(view.getId());
        adIconView.setLayoutParams(view.getLayoutParams());

        parent.removeView(view);
        parent.addView(adIconView, index);
        return adIconView;
    }

    /**
     * Performs the same in-place swap for the cover placeholder, using an AdmobMediaView1x2 so the
     * NativeAdView can be given a MediaView for the ad's media content.
     */
    private MediaView replaceWithMediaView(View view) {
        if (view == null) {
            return null;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }

        int index = parent.indexOfChild(view);
        MediaView mediaView = new AdmobMediaView1x2(getContext());
        mediaView.setId(view.getId());
        mediaView.setLayoutParams(view.getLayoutParams());

        parent.removeView(view);
        parent.addView(mediaView, index);
        return mediaView;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void loadAd() {
        // The id comes from the superclass and may be replaced below, just as in the other
        // wrappers.
        String adUnit = getUnitId();

        // Every load takes a new template from getTemplateView(), so a view passed to the
        // constructor is used only until the first loadAd.
        adView = getTemplateView();
        if (!ToolUtils.checkInstallSource(context)) {
            adUnit = "ca-app-pub-3940256099942544/2247696110";
            LogUtils.log("Show Test Unit: " + adUnit);
            isTest = true;
        }
        final NativeAdView adContainer;

        try {
            // With a known container, the template is detached from it. Otherwise, the template's
            // own ad container is used. Either way, the populated NativeAdView is added to
            // adParent later.
            if (adParent != null) {
                adParent.removeView(adView);
            } else {
                adParent = adView.getAdContainer();
            }
            // Each load builds a new NativeAdView, which the native callback captures as the
            // registration target.
            adContainer = new NativeAdView(context);
            // If no parent was found either way, no request is made and no listener callback
            // fires.
            if (adParent != null) {
                final String finalAdUnitId = adUnit;
                builder = new AdLoader.Builder(context, finalAdUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Each template view is optional: a null getter skips that asset
                                // entirely.
                                if (adView.getAdCoverView() != null) {
                                    // The cover placeholder is swapped for a MediaView before the
                                    // media content is set and the view is registered.
                                    MediaView mediaView = replaceWithMediaView(adView.getAdCoverView());
                                    mediaView.setMediaContent(nativeAd.getMediaContent());
                                    adContainer.setMediaView(mediaView);
                                }

                                if (adView.getAdTitleView() != null) {
                                    TextView textView = adView.getAdTitleView();
                                    textView.setText(nativeAd.getHeadline());
                                    adContainer.setHeadlineView(textView);
                                }

                                if (adView.getAdDescriptionView() != null) {
                                    adContainer.setBodyView(adView.getAdDescriptionView());
                                    adView.getAdDescriptionView().setText(nativeAd.getBody());
                                }

                                if (adView.getAdActionView() != null) {
                                    ((Button) adView.getAdActionView()).setText(nativeAd.getCallToAction());
                                    adContainer.setCallToActionView(adView.getAdActionView());
                                }

                                if (adView.getAdIconView() != null) {
                                    NativeAd.Image adIcon = nativeAd.getIcon();
                                    // When the ad has no icon, the icon placeholder is hidden
                                    // instead of being replaced.
                                    if (adIcon != null) {
                                        ImageView iconView = replaceWithAdIconView(adView.getAdIconView());
                                        if (iconView != null) {
                                            iconView.setImageDrawable(adIcon.getDrawable());
                                            adContainer.setIconView(iconView);
                                        }
                                    } else {
                                        adView.getAdIconView().setVisibility(View.GONE);
                                    }
                                }

                                if (adView.getAdRating() != null) {
                                    Double rating = nativeAd.getStarRating();
                                    // A missing star rating hides the rating view; otherwise the
                                    // Double is narrowed to float.
                                    if (rating == null) {
                                        adView.getAdRating().setVisibility(View.GONE);
                                    } else {
                                        adView.getAdRating().setRating(rating.floatValue());
                                    }
                                }

                                if (adView.getAdvertiserView() != null) {
                                    String advertise = nativeAd.getAdvertiser();
                                    // With no advertiser, the advertiser view keeps its current
                                    // text and visibility and is not registered.
                                    if (advertise != null) {
                                        adView.getAdvertiserView().setText(advertise);
                                        adContainer.setAdvertiserView(adView.getAdvertiserView());
                                    }

                                }

                                // The store view is only shown or hidden; its text is not set from
                                // the ad and it is not registered on the container.
                                if (adView.getStoreView() != null) {
                                    String store = nativeAd.getStore();
                                    if (store != null) {
                                        adView.getStoreView().setVisibility(View.VISIBLE);
                                    } else {
                                        adView.getStoreView().setVisibility(View.GONE);
                                    }

                                }

                                // Registers the populated view with the native ad
                                adContainer.setNativeAd(nativeAd);

                                if (adView instanceof Countdown) {
                                    ((Countdown) adView).startCountdown();
                                }

                                if (adView instanceof GradientBackground) {
                                    ((GradientBackground) adView).setBackgroundGradient(0, 0);
                                }

                                adView.stopLoading();
                                // Each successful load adds one more NativeAdView to adParent;
                                // earlier ones are not removed here.
                                adParent.addView(adContainer);
                            }
                        })
                        .withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                if (listener != null) {
                                    listener.onAdError(loadAdError.getMessage());
                                }
                                // The error event carries the unit id actually requested, which
                                // may be the substituted one.
                                LogUtils.logEvent(context, "adx_error", LogUtils.buildAdParams("Native", "Admob", finalAdUnitId));
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                if (listener != null) {
                                    listener.onAdOpened();
                                }
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                if (listener != null) {
                                    // This SDK-level load callback only notifies the listener;
                                    // filling the views happens in the native callback above.
                                    listener.onAdLoaded();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Here the adx_impression event follows the SDK impression, unlike
                                // the AdMob banner, which sends it on load.
                                LogUtils.logEvent(context, "adx_impression", LogUtils.buildAdParams("Native", "Admob", finalAdUnitId));
                            }
                        }).build();

                AdRequest adRequest = new AdRequest.Builder().build();
                builder.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
