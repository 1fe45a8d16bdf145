package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

/** How many times each advert material was shown ("ad_display_stats"), keyed by material id. */
public class AdDisplayStats {

    private final AdPreferences store = AdPreferences.named("ad_display_stats");

    public static AdDisplayStats getInstance() {
        return new AdDisplayStats();
    }

    public int getInt(String key, int def) { return store.getInt(key, def); }
    public void putInt(String key, int value) { store.putInt(key, value); }
}
