/*
 * Stores strings in a private preferences file. Each value gets a companion key_time entry holding
 * the write time in milliseconds. get gives null and getTime gives 0 for a key never written.
 */
package com.facebook.adx.inapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where RxInApps caches what the store answered, with the time of the answer.
 */
public class HawkStorage {
    private final SharedPreferences prefs;

    public HawkStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("adx_inapp", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // The value and its time go in one apply, so they are written together.
        prefs.edit().putString(key, value).putLong(key + "_time", System.currentTimeMillis()).apply();
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public long getTime(String key) {
        return prefs.getLong(key + "_time", 0);
    }
}
