/*
 * Exercises the ad library's automatic placements and interstitial fallbacks through
 * BaseAppLifecycle. The lifecycle is registered as the application's activity lifecycle callback,
 * so every activity built afterwards reaches it. Each test wipes the library's static state, feeds
 * remote-config entries through AppConfig, builds activities, and idles the main looper so loads
 * and callbacks finish. It then asserts on BaseAppLifecycle's static fields or on the AdActivity
 * that was started. Placement configs are JSON strings nested inside JSON strings, hence the
 * layered escaping.
 */
package com.facebook.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.adx.ads.Interstitial;
import com.facebook.adx.commons.AppConfig;
import com.google.android.gms.ads.AdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsAutoInterstitialTest {
    private Application app;
    /**
     * A fresh lifecycle per test; it is registered before any activity is built, so every screen a
     * test creates passes through its callbacks.
     */
    private BaseAppLifecycle lifecycle;

    @Before
    public void setUp() throws Exception {
        // Runs first, so the shared fullscreen ad, isShowing and the config singletons left by
        // earlier tests do not carry into this one.
        AdsTestReset.reset();
        app = RuntimeEnvironment.getApplication();
        lifecycle = new BaseAppLifecycle(app);
        app.registerActivityLifecycleCallbacks(lifecycle);
    }

    /**
     * Each call hands AppConfig a one-entry object. Successive calls in one test add up: the first
     * test needs both ad_fullscreen and ad_auto_activity to be in effect.
     */
    private void config(String key, String value) throws Exception {
        AppConfig.getInstance(app).initWithConfig(new JSONObject().put(key, value), false);
    }

    /** A screen with an auto-interstitial config shows the placeholder ad and comes back when it closes. */
    @Test
    public void screenStartShowsAdAndReturnsAfterClose() throws Exception {
        // The fullscreen placement names one admob unit; ad_auto_activity's config is itself a
        // JSON string asking for an ad to be shown.
        config("ad_fullscreen", "{\"networks\":[{\"network\":\"admob\",\"id\":\"unit\"}]}");
        config("ad_auto_activity", "{\"config\":\"{\\\"ad_action\\\":\\\"show\\\"}\"}");

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Idling lets the fullscreen load finish after the first screen's setup, before the loaded
        // ad is captured.
        shadowOf(Looper.getMainLooper()).idle();
        Interstitial loaded = BaseAppLifecycle.fullscreen;
        assertTrue(loaded.isAdLoaded());

        // Cycling through pause, stop, restart and resume brings the screen back, and that return
        // is what makes the lifecycle start AdActivity.
        screen.pause().stop().restart().resume();
        Intent adIntent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());
        assertTrue(BaseAppLifecycle.isShowing);

        // The ad screen is built from the captured intent; finishing and destroying it stands for
        // the user closing the ad, and idling delivers the close.
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup();
        ad.get().finish();
        ad.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BaseAppLifecycle.isShowing);
        // The closed ad is replaced by a freshly loaded one.
        assertNotNull(BaseAppLifecycle.fullscreen);
        // assertNotSame against the first ad shows a new load took place rather than the same
        // object being kept.
        assertNotSame(loaded, BaseAppLifecycle.fullscreen);
        assertTrue(BaseAppLifecycle.fullscreen.isAdLoaded());
    }

    /** Reward ads come back after reward_timeout hours: half an hour after a reward none is loaded. */
    @Test
    public void rewardTimeoutCountsHours() throws Exception {
        // With reward_timeout 1 and a reward stamped 30 minutes ago, the gap is under one hour, so
        // building a screen loads no rewarded ad; read as minutes, 30 would exceed 1 and an ad
        // would load.
        config("ad_auto_reward_activity", "{\"config\":\"{}\",\"networks\":[{\"network\":\"applovin\",\"id\":\"reward\"}]}");
        config("reward_timeout", "1");
        AppConfig.getInstance(app).putLong(BaseAppLifecycle.REWARD_KEY, System.currentTimeMillis() - 30 * 60 * 1000L);

        Robolectric.buildActivity(Activity.class).setup();

        assertNull(BaseAppLifecycle.rewardedAd);
    }

    /** The app-open ad is prepared for users in a targeted country. */
    @Test
    public void appOpenAdLoadsInTargetedCountry() throws Exception {
        // The target is a JSON array string; FR matches the configured country, so the lifecycle
        // prepares the app-open ad.
        config("country", "FR");
        config("ad_ad_open", "{\"target\":\"[\\\"FR\\\"]\",\"config\":\"{}\",\"networks\":[{\"network\":\"facebook\",\"id\":\"open\"}]}");

        Robolectric.buildActivity(Activity.class).setup();

        // fullscreenList is private; it is keyed by the placement name without the ad_ prefix.
        java.lang.reflect.Field list = BaseAppLifecycle.class.getDeclaredField("fullscreenList");
        list.setAccessible(true);
        assertTrue(((java.util.Map<?, ?>) list.get(lifecycle)).containsKey("ad_open"));
    }

    /** A network that fails hands the slot to the next one in the list. */
    @Test
    public void interstitialFallsThroughToNextNetwork() throws Exception {
        config("ad_level_end", "{\"networks\":[{\"network\":\"admob\",\"id\":\"a\",\"ad_rate\":\"50\"},"
                + "{\"network\":\"facebook\",\"id\":\"b\",\"ad_rate\":\"10\"}]}");
        // With StandInAd failing loads, the admob entry fails and the facebook entry fills the
        // slot, so the interstitial ends up loaded.
        com.google.android.gms.ads.StandInAd.setFailLoads(true);
        java.util.List<String> errors = new java.util.ArrayList<>();
        Interstitial interstitial = AdsGatesTest.loadInterstitial("level_end", errors);

        assertTrue(interstitial.isAdLoaded());
        // A fallback that succeeds reports no error to the listener.
        assertTrue(errors.isEmpty());
    }

    /** Load-and-show shows an AdMob interstitial as soon as it has loaded. */
    @Test
    public void loadAndShowShowsTheAdmobAdOnceLoaded() throws Exception {
        config("ad_level_end", "{\"networks\":[{\"network\":\"admob\",\"id\":\"a\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Idling lets the load finish, and the show then starts AdActivity from this activity.
        new Interstitial(activity, "level_end").loadAndShow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
