/*
 * Writes debug logs under a fixed or given tag, and sends analytics events. logEvent first checks
 * by name that the analytics class can be loaded, so apps without that SDK skip the event instead
 * of failing. buildAdParams packs the three ad fields into a Bundle.
 */
package com.facebook.adx.commons;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class LogUtils {
    private static final String TAG = "ADX";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** An analytics event, when the analytics SDK is present. */
    public static void logEvent(Context context, String name, Bundle params) {
        if (ToolUtils.classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseAnalytics.getInstance(context).logEvent(name, params);
        }
    }

    public static Bundle buildAdParams(String type, String network, String unitId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", type);
        bundle.putString("ad_network", network);
        bundle.putString("ad_unit", unitId);
        return bundle;
    }
}
