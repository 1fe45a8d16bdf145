/*
 * Keeps the install referrer in a private preferences file. One shared instance, built on first
 * use, serves every caller, and DeviceUtils reads the value into its device params.
 */
package com.facebook.adx.commons;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkPreference {
    private static SdkPreference sInstance;
    private final SharedPreferences prefs;

    private SdkPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("adx_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreference getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkPreference(context);
        }
        return sInstance;
    }

    public String getAppInstallReferer() {
        // Gives "NA" when no referrer is stored.
        return prefs.getString("install_referrer", "NA");
    }

    public void setAppInstallReferer(String referrer) {
        // apply writes to disk in the background. The new value can be read from this instance at
        // once.
        prefs.edit().putString("install_referrer", referrer).apply();
    }
}
