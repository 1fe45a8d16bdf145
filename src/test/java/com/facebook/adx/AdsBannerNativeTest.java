/*
 * Checks banner and native placements. Each test sets one placement's network list through
 * AppConfig, builds the ad view on a fresh activity, loads it, and idles the main looper so the
 * load callbacks run before the view's children are inspected. Making StandInAd loads fail sends
 * the slot to the next network in the list. A disabled placement must reach its listener as
 * exactly one error.
 */
package com.facebook.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.facebook.adx.ads.Banner;
import com.facebook.adx.ads.Native;
import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.commons.AppConfig;
import com.google.android.gms.ads.StandInAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBannerNativeTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AdsTestReset.reset();
        app = RuntimeEnvironment.getApplication();
        // reset runs first, so AppConfig is a new instance when config() fills it; each test gets
        // its own fully set-up activity to host the ad views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void config(String key, String value) throws Exception {
        AppConfig.getInstance(app).initWithConfig(new JSONObject().put(key, value), false);
    }

    @Test
    public void bannerShowsThePlaceholderAd() throws Exception {
        config("ad_home_banner", "{\"networks\":[{\"network\":\"facebook\",\"id\":\"unit\"}]}");
        Banner banner = new Banner(activity, "home_banner");
        // build is called before loadAd, and idling lets the load fill the banner before its
        // children are read.
        banner.build();
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the facebook AdView, and its single child is the ad content it rendered.
        View adView = banner.getChildAt(0);
        assertTrue(adView instanceof com.facebook.ads.AdView);
        assertEquals(1, ((com.facebook.ads.AdView) adView).getChildCount());
    }

    /** An AdMob banner that gets no fill hands the slot to the next network. */
    @Test
    public void bannerShowsTheNextNetworkWhenAdmobFails() throws Exception {
        config("ad_home_banner", "{\"networks\":[{\"network\":\"admob\",\"id\":\"a\"},{\"network\":\"facebook\",\"id\":\"b\"}]}");
        // With loads failing, admob gives no fill and the facebook AdView takes child 0 in its
        // place.
        StandInAd.setFailLoads(true);
        Banner banner = new Banner(activity, "home_banner");
        banner.build();
        banner.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /** A native placement the server disabled loads no fallback banner: its screen hears there is no ad. */
    @Test
    public void disabledNativeReportsNoAd() throws Exception {
        // status 0 turns the placement off. Exactly one error and no children show that neither an
        // ad nor a fallback banner was attached.
        config("ad_home_native", "{\"status\":0}");
        List<String> errors = new ArrayList<>();
        Native nativeAd = new Native(activity, "home_native");
        nativeAd.setAdListener(AdsGatesTest.keepErrors(errors));
        nativeAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, errors.size());
        assertEquals(0, nativeAd.getChildCount());
    }

    /** When the first network fails, the next network's ad is the one on screen. */
    @Test
    public void nativeShowsTheNextNetworkWhenTheFirstFails() throws Exception {
        // ad_size medium sits inside the nested config string, and the network list puts admob
        // before facebook.
        config("ad_home_native", "{\"config\":\"{\\\"ad_size\\\":\\\"medium\\\"}\",\"networks\":["
                + "{\"network\":\"admob\",\"id\":\"a\"},{\"network\":\"facebook\",\"id\":\"b\"}]}");
        StandInAd.setFailLoads(true);
        Native nativeAd = new Native(activity, "home_native");
        // Turning off the banner fallback keeps the failure path on the list's native networks.
        nativeAd.setErrorToBanner(false);
        nativeAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        // One child: the facebook native view titled Sample ad, whose parent is the Native view
        // itself.
        assertEquals(1, nativeAd.getChildCount());
        BaseAdView shown = (BaseAdView) nativeAd.getChildAt(0);
        assertEquals("Sample ad", shown.getAdTitleView().getText().toString());
        assertSame(nativeAd, shown.getParent());
    }
}
