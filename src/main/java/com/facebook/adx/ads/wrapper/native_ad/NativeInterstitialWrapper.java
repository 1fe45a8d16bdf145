package com.facebook.adx.ads.wrapper.native_ad;

import android.app.Activity;
import android.content.Context;

import com.facebook.adx.ads.AdListener;
import com.facebook.adx.ads.AdNetwork;
import com.facebook.adx.ads.From;
import com.facebook.adx.ads.wrapper.ScreenAdWrapper;

/**
 * A full-screen ad showing the native placement named by the id in the full-screen template.
 */
public class NativeInterstitialWrapper extends ScreenAdWrapper {
    public NativeInterstitialWrapper(Context context, AdListener adListener, From from, String id) {
        super(context, adListener, from, id, AdNetwork.NATIVE);
    }

    @Override
    protected Class<? extends Activity> screen() {
        return NativeInterstitialActivity.class;
    }
}
