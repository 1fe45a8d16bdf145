/*
 * Thin wrappers that keep camera screen state in the shared AppPreferences store. These keys
 * therefore live in the same file as the app's other settings, and every write goes through that
 * store's apply.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;

/** Camera screen state kept between launches (aspect ratio, front flash, start markers). */
public class ActivityStateUtil {

    private static AppPreferences store(Context context) {
        return AppPreferences.getInstance(context);
    }

    public static String getString(Context context, String key, String def) { return store(context).getString(key, def); }
    public static void putString(Context context, String key, String value) { store(context).putString(key, value); }
    /**
     * Off until something stores true under front_flash_enabled.
     */
    public static boolean isFrontFlashEnabled(Context context) { return store(context).getBoolean("front_flash_enabled", false); }
    /**
     * Each setter overwrites its one flag; nothing in this class reads these three flags back.
     */
    public static void setCameraOpened(Context context, boolean opened) { store(context).putBoolean("camera_opened", opened); }
    public static void setCameraStarted(Context context, boolean started) { store(context).putBoolean("camera_started", started); }
    public static void setCameraInitialized(Context context, boolean initialized) { store(context).putBoolean("camera_initialized", initialized); }
}
