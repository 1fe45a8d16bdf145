/*
 * Turns string maps into analytics events. One shared instance keeps the application context.
 * logEvent copies each entry into a Bundle and hands it to LogUtils, which drops the event when
 * the analytics SDK is absent. A null map sends the event with no parameters.
 */
package com.facebook.adx.firebase;

import android.content.Context;
import android.os.Bundle;

import com.facebook.adx.commons.LogUtils;

import java.util.Map;

/**
 * Analytics events of the library.
 */
public class BaseLog {
    private static BaseLog sInstance;
    private final Context context;

    private BaseLog(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BaseLog getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BaseLog(context);
        }
        return sInstance;
    }

    public void logEvent(String name, Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        LogUtils.logEvent(context, name, bundle);
    }
}
