/*
 * Fills the ad screen with a WebView; the id passed to the screen is the page URL.
 */
package com.facebook.adx.ads.wrapper.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.adx.ads.wrapper.ScreenAdActivity;

public class WebInterstitialActivity extends ScreenAdActivity {
    @Override
    protected View createContent(String url) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }
}
