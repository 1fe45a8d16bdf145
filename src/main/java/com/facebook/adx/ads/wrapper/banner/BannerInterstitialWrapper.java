/*
 * Plugs BannerInterstitialActivity into ScreenAdWrapper, so a banner placement shows as a
 * full-screen ad; events are logged under the BANNER network with the full-screen ad type.
 */
package com.facebook.adx.ads.wrapper.banner;

import android.app.Activity;
import android.content.Context;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.wrapper.ScreenAdWrapper;

/**
 * A full-screen ad showing the banner placement named by the id.
 */
public class BannerInterstitialWrapper extends ScreenAdWrapper {
    public BannerInterstitialWrapper(Context context, AdListener adListener, From from, String id) {
        super(context, adListener, from, id, AdNetwork.BANNER);
    }

    @Override
    protected Class<? extends Activity> screen() {
        return BannerInterstitialActivity.class;
    }
}
