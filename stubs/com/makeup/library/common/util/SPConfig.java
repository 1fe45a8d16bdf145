// Stand-in for the makeup library's SPConfig: one named SharedPreferences file.
package com.makeup.library.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPConfig {

    private final SharedPreferences prefs;

    public SPConfig(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) { return prefs.getString(key, def); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
}
