/*
 * Sets static fields of the ad library and SDK classes back to null or their start values by
 * reflection. Each Robolectric test gets a new application, yet these statics would otherwise keep
 * the singletons, cached ads and flags of earlier tests. reset is called in setUp, before a test
 * touches AppConfig or BaseAppLifecycle.
 */
package com.facebook.adx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** Clears the library's and the ad stand-ins' process-wide state, which outlives one test's app. */
final class AdsTestReset {
    private AdsTestReset() {
    }

    static void reset() throws Exception {
        // Classes and fields are named by string, so a renamed field makes getDeclaredField throw
        // and setUp fails.
        nullStatics("com.facebook.adx.Base", "sBase");
        nullStatics("com.facebook.adx.commons.AppConfig", "sInstance");
        nullStatics("com.facebook.adx.commons.SdkPreference", "sInstance");
        nullStatics("com.facebook.adx.commons.DeviceUtils", "sInstance");
        nullStatics("com.facebook.adx.firebase.BaseLog", "sInstance");
        nullStatics("com.facebook.adx.inapp.RxInApps", "sInstance");
        nullStatics("com.facebook.adx.BaseAppLifecycle", "activity", "context", "rewardedAd", "fullscreen", "onBackDialog", "AD_UNIT_ID");
        // The primitives and REWARD_KEY are set by direct assignment, because nullStatics only
        // writes null.
        BaseAppLifecycle.isShowing = false;
        BaseAppLifecycle.lastTimeAds = 0;
        BaseAppLifecycle.REWARD_KEY = "rewarded";
        nullStatics("com.onesignal.OneSignal", "appContext", "appId", "inAppMessageClickHandler", "notificationOpenedHandler");
        ((Map<?, ?>) get("com.onesignal.OneSignal", "TAGS")).clear();
        ((Map<?, ?>) get("com.applovin.mediation.ads.MaxRewardedAd", "INSTANCES")).clear();
        // StandInAd loads are set back to succeeding, so a test that made them fail does not
        // affect the next one.
        com.google.android.gms.ads.StandInAd.setFailLoads(false);
    }

    /**
     * Reads a static field's value, so the shared maps can be emptied in place rather than
     * replaced.
     */
    private static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Fields that are not static are skipped without error; every static one named is set to null.
     */
    private static void nullStatics(String className, String... fields) throws Exception {
        for (String name : fields) {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            if (Modifier.isStatic(f.getModifiers())) {
                f.set(null, null);
            }
        }
    }
}
