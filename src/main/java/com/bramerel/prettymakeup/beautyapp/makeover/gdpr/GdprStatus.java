package com.bramerel.prettymakeup.beautyapp.makeover.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

import com.meitu.library.application.BaseApplication;

/**
 * GDPR switches ("gdpr_status"): the app-wide switch (set on at every start by GdprInitTask),
 * one switch per named service, and whether the user has answered the consent screen. While the
 * app-wide switch is on, the privacy screens are required.
 */
public class GdprStatus {

    private static final String KEY_ALL = "gdpr_all_enabled";
    private static final String KEY_CHOICE_MADE = "gdpr_choice_made";

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("gdpr_status", Context.MODE_PRIVATE);
    }

    public static boolean isRequired() {
        return prefs().getBoolean(KEY_ALL, false);
    }

    public static void setAllEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ALL, enabled).apply();
    }

    public static void setEnabled(String service, boolean enabled) {
        prefs().edit().putBoolean("gdpr_" + service, enabled).apply();
    }

    public static boolean isChoiceMade() {
        return prefs().getBoolean(KEY_CHOICE_MADE, false);
    }

    public static void setChoiceMade(boolean made) {
        prefs().edit().putBoolean(KEY_CHOICE_MADE, made).apply();
    }
}
