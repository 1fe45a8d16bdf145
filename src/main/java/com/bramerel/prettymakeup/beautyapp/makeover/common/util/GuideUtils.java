package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

public class GuideUtils {

    /** Whether the feature guide was shown (the flag the guide sets). */
    public static boolean isGuideShown(Context context) {
        return AppPreferences.hasShownIntro(context);
    }

    /** Japan and Korea require the shutter sound, so it cannot be switched off there. */
    public static boolean isShutterSoundForced(Context context) {
        String country = AppPreferences.getInstance(context).getString("country_code", "");
        return "JP".equalsIgnoreCase(country) || "KR".equalsIgnoreCase(country);
    }
}
