/*
 * Fills the ad screen with the native placement for the id, laid out in the full-screen template,
 * and starts its load at once.
 */
package com.facebook.adx.ads.wrapper.native_ad;

import android.view.View;

import com.facebook.adx.ads.Native;
import com.facebook.adx.ads.view.InterstitialAdViewLayout;
import com.facebook.adx.ads.wrapper.ScreenAdActivity;

public class NativeInterstitialActivity extends ScreenAdActivity {
    @Override
    protected View createContent(String id) {
        Native nativeAd = new Native(this, id, new InterstitialAdViewLayout(this));
        nativeAd.loadAd();
        return nativeAd;
    }
}
