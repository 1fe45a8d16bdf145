package com.bramerel.prettymakeup.beautyapp.makeover.test;

import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AbTestPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;

/**
 * A/B tests as the remote config assigns them: a switch test is on when its flag is set, a
 * variant test when the group assigned is not the control group. Unassigned tests are off.
 */
public final class ABTestManager {
    private static final String CONTROL_GROUP = "control_group";

    private ABTestManager() {
    }

    public static boolean isEnabled(String testKey) {
        return PrefsHelper.getBoolean(testKey, false);
    }

    public static boolean isVariantEnabled(String testKey) {
        return !TextUtils.equals(AbTestPreferences.getString(testKey, CONTROL_GROUP), CONTROL_GROUP);
    }
}
