/*
 * Checks the AdsUtils gates that decide whether an ad may run, each keyed by a placement name
 * whose state AppConfig keeps. The gates are a skip counter, a minute-based cooldown, a country
 * target, and the remove-ads (VIP) flag that stops loads. Also provides helpers that other ad
 * tests reuse: loading a placement's interstitial on a new activity and collecting the errors it
 * reports.
 */
package com.facebook.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.adx.ads.AdsUtils;
import com.facebook.adx.ads.BaseAdListener;
import com.facebook.adx.ads.Interstitial;
import com.facebook.adx.commons.AppConfig;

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
public class AdsGatesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AdsTestReset.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void skipLetsTheAdThroughAfterNSkips() {
        // With n = 2, the first two calls are skipped and the third passes.
        assertFalse(AdsUtils.checkSkip(app, "p", 2));
        assertFalse(AdsUtils.checkSkip(app, "p", 2));
        assertTrue(AdsUtils.checkSkip(app, "p", 2));
    }

    @Test
    public void timeLimitBlocksUntilMinutesPass() {
        // The first call passes and starts the five-minute window, and the second is blocked
        // inside it.
        assertTrue(AdsUtils.checkLimitTime(app, "p", 5));
        assertFalse(AdsUtils.checkLimitTime(app, "p", 5));
        // Back-dating delay_ad_p by six minutes puts the last show past the five-minute limit, so
        // the next check passes.
        AppConfig.getInstance(app).putLong("delay_ad_p", System.currentTimeMillis() - 6 * 60 * 1000L);
        assertTrue(AdsUtils.checkLimitTime(app, "p", 5));
    }

    @Test
    public void countryTargetAllowsOnlyListedCountries() throws Exception {
        // The country comes from config, and target is a JSON array string checked against it.
        AppConfig.getInstance(app).initWithConfig(new JSONObject().put("country", "FR"), false);
        assertTrue(AdsUtils.checkTarget(app, new JSONObject().put("target", "[\"FR\",\"DE\"]")));
        assertFalse(AdsUtils.checkTarget(app, new JSONObject().put("target", "[\"US\"]")));
    }

    /** A subscriber (VIP) gets no ad: the load reports the VIP error and nothing is loaded. */
    @Test
    public void vipStopsAds() throws Exception {
        AppConfig.getInstance(app).initWithConfig(new JSONObject()
                .put("ad_fullscreen", "{\"networks\":[{\"network\":\"admob\",\"id\":\"unit\"}]}"), false);
        // The flag is set after the placement is configured, so the load fails only because of VIP
        // and reports exactly MON: VIP.
        AppConfig.getInstance(app).setRemoveAds(true);
        List<String> errors = new ArrayList<>();
        Interstitial interstitial = loadInterstitial("fullscreen", errors);

        assertEquals("[MON: VIP]", errors.toString());
        assertFalse(interstitial.isAdLoaded());
    }

    /** Loads the placement's interstitial on a new activity, keeping each error the load reports. */
    static Interstitial loadInterstitial(String placement, List<String> errors) {
        // Each call gets a new activity as host; idling before returning means errors holds
        // everything reported during the load.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Interstitial interstitial = new Interstitial(activity, placement);
        interstitial.setBaseAdListener(keepErrors(errors));
        interstitial.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return interstitial;
    }

    /** A listener that keeps each error an ad reports. */
    static BaseAdListener keepErrors(List<String> errors) {
        // Only onAdError records anything; the other callbacks are left empty.
        return new BaseAdListener() {
            public void onAdLoaded() {
            }

            public void onAdError(String error) {
                errors.add(error);
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }
        };
    }
}
