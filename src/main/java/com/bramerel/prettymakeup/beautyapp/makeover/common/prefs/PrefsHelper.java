package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

/**
 * Remote switches (A/B values) read by name with their defaults; they live in AppPreferences'
 * store, the same place AppPreferences.getRemoteConfig() reads.
 */
public class PrefsHelper {

    public static String getString(String key, String def) {
        return AppPreferences.getRemoteConfig().getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return AppPreferences.getRemoteConfig().getBoolean(key, def);
    }
}
