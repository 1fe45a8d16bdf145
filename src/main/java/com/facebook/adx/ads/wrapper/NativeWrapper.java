/*
 * Base for native ad wrappers that builds and caches the layout an ad is drawn into. The
 * constructor keeps the context, unit id, listener and config. It then keeps a caller-supplied
 * view or calls getTemplateView, which picks a layout class from the config's AdSize, gives it the
 * config and applies padding and margins. Once a view is cached, getTemplateView returns it
 * unchanged, so subclasses calling it again get the same object. setAdView replaces that cached
 * view, and filling it is left to each subclass's showAd.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.view.AdViewIcon;
import com.facebook.adx.ads.view.AdViewLarge;
import com.facebook.adx.ads.view.AdViewLargeNoIcon;
import com.facebook.adx.ads.view.AdViewSimple;
import com.facebook.adx.ads.view.AdViewSmall;
import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.ads.view.InterstitialAdViewLayout;
import com.facebook.adx.commons.Convert;

public abstract class NativeWrapper implements BannerAdWrapper {
    private AdListener adListener;
    private String unitId;
    private Context context;
    private BaseAdView adView;
    private AdConfig config;

    public NativeWrapper(Context context, String unitId, AdListener adListener, AdConfig adConfig, BaseAdView adView) {
        this.context = context;
        this.unitId = unitId;
        this.adListener = adListener;
        // config has to be set before getTemplateView runs below, since its switch reads the
        // AdSize from it.
        this.config = adConfig;

        if (adView == null) {
            this.adView = getTemplateView();
        } else {
            this.adView = adView;
        }
    }

    public AdConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds the view lazily. A cached view, including one passed to the constructor or set
     * through setAdView, is returned without re-applying padding or margins.
     */
    public BaseAdView getTemplateView() {
        if (adView != null)
            return adView;
        switch (config.getAdSize()) {
            case ICON:
                adView = new AdViewIcon(getContext());
                break;
            case SMALL:
                adView = new AdViewSmall(getContext());
                break;
            case SIMPLE:
                adView = new AdViewSimple(getContext());
                break;
            case MEDIUM:
                adView = new AdViewLargeNoIcon(getContext());
                break;
            case LARGER:
                adView = new AdViewLarge(getContext());
                break;
            case FULL:
                adView = new InterstitialAdViewLayout(getContext());
                break;
            // Sizes not listed above fall back to the small layout.
            default:
                adView = new AdViewSmall(getContext());
                break;
        }
        adView.setAdConfig(config);
        // Padding and margin arrays need at least four values, used in Android's left, top, right,
        // bottom order, each passed through Convert.dpToPx.
        if (getConfig().getPadding() != null) {
            adView.getAdContainer().setPadding(
                    Convert.dpToPx(getContext(), getConfig().getPadding()[0]),
                    Convert.dpToPx(getContext(), getConfig().getPadding()[1]),
                    Convert.dpToPx(getContext(), getConfig().getPadding()[2]),
                    Convert.dpToPx(getContext(), getConfig().getPadding()[3])
            );
        }
        if (getConfig().getMargin() != null) {
            // The container's current layout params must be FrameLayout.LayoutParams, or the cast
            // throws ClassCastException. The params are set back so the new margins take effect.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getAdContainer().getLayoutParams();
            layoutParams.setMargins(
                    Convert.dpToPx(getContext(), getConfig().getMargin()[0]),
                    Convert.dpToPx(getContext(), getConfig().getMargin()[1]),
                    Convert.dpToPx(getContext(), getConfig().getMargin()[2]),
                    Convert.dpToPx(getContext(), getConfig().getMargin()[3]));
            adView.getAdContainer().setLayoutParams(layoutParams);
        }
        return adView;


    }

    /**
     * Replaces the cached view, so later getTemplateView calls return this one.
     */
    public void setAdView(BaseAdView adView) {
        this.adView = adView;
    }

    public String getUnitId() {
        return unitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public abstract void showAd();

}
