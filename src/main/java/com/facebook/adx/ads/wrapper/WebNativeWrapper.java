/*
 * Fills a native template with a WebView that loads the unit id as a URL, replacing whatever the
 * template's container held. Loaded is reported on the next main-thread turn after the page is
 * requested, not when it finishes, and then the template is shown.
 */
package com.facebook.adx.ads.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.adx.ads.AdConfig;
import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.view.BaseAdView;

/**
 * A native slot filled by a web page: the unit id is the page URL, shown in the template's
 * container.
 */
public class WebNativeWrapper extends NativeWrapper {
    private WebView webView;

    public WebNativeWrapper(Context context, String unitId, AdListener adListener, AdConfig adConfig, BaseAdView adView) {
        super(context, unitId, adListener, adConfig, adView);
    }

    @Override
    public View getAdView() {
        return getTemplateView();
    }

    @Override
    public void loadAd() {
        ViewGroup container = getTemplateView().getAdContainer();
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Emptying the container drops the template's own views; for AdViewSmall that is the icon,
        // texts and button.
        container.removeAllViews();
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getUnitId());
        // The page may still be loading when this runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getAdListener() != null) {
                getAdListener().onAdLoaded();
            }
            showAd();
        });
    }

    @Override
    public void showAd() {
        getTemplateView().setVisibility(View.VISIBLE);
        getTemplateView().stopLoading();
    }
}
