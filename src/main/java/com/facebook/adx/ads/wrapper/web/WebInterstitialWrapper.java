/*
 * Plugs WebInterstitialActivity into ScreenAdWrapper, logging under the WEB network.
 */
package com.facebook.adx.ads.wrapper.web;

import android.app.Activity;
import android.content.Context;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.wrapper.ScreenAdWrapper;

/**
 * A full-screen ad showing a web page.
 */
public class WebInterstitialWrapper extends ScreenAdWrapper {
    public WebInterstitialWrapper(Context context, AdListener adListener, String id, From from, String url) {
        // The url goes up as the wrapper's id, which is what the screen receives and loads.
        super(context, adListener, from, url, AdNetwork.WEB);
    }

    @Override
    protected Class<? extends Activity> screen() {
        return WebInterstitialActivity.class;
    }
}
