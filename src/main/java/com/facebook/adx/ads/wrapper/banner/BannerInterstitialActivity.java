/*
 * Fills the ad screen with the Banner placement named by the id: the banner is built, placed
 * centred at full width and its own height, then asked to load.
 */
package com.facebook.adx.ads.wrapper.banner;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.adx.ads.Banner;
import com.facebook.adx.ads.wrapper.ScreenAdActivity;

public class BannerInterstitialActivity extends ScreenAdActivity {
    @Override
    protected View createContent(String id) {
        FrameLayout frame = new FrameLayout(this);
        Banner banner = new Banner(this, id);
        banner.build();
        frame.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        banner.loadAd();
        return frame;
    }
}
