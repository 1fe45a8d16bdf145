package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

/** A/B test groups, kept with the other remote switches (see PrefsHelper). */
public class AbTestPreferences {

    public static String getString(String key, String def) {
        return PrefsHelper.getString(key, def);
    }
}
