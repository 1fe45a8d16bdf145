/*
 * Typed access to one SharedPreferences file, "ad_prefs" by default or any name through named().
 * The file is opened on the application context, so no Activity is needed, and every write uses
 * apply.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.meitu.library.application.BaseApplication;

/** Advert state ("ad_prefs"): the replace-ad switch and per-material counters. */
public class AdPreferences {

    private final SharedPreferences prefs;

    private AdPreferences(String name) {
        prefs = BaseApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A new wrapper each call, but the platform hands back the same SharedPreferences object for a
     * name within a process.
     */
    public static AdPreferences getInstance() {
        return new AdPreferences("ad_prefs");
    }

    /**
     * Package-private, so only the prefs classes can open another file, as AdDisplayStats does
     * with its own name.
     */
    static AdPreferences named(String name) {
        return new AdPreferences(name);
    }

    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
}
