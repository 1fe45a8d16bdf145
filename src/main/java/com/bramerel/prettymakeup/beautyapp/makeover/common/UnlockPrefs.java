/*
 * Reads and clears per-item beauty-magic choices kept in the private file "unlock_prefs", and
 * hands out the shared PrefsStore for purchase state. Each item has accessors over one key. has*
 * tells whether anything was stored, is* or get* reads the value with a false or 0 default, and
 * clear* removes the key so has* turns false again.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore;

/**
 * Unlock state: the purchase store (the same PrefsStore settings writes "is_auto_restore_enable"
 * to) and the beauty-magic choices kept per item ("unlock_prefs"); has* tells whether a choice was
 * stored, clear* drops it.
 */
public class UnlockPrefs {

    /**
     * Returns the PrefsStore instance on each call; nothing is cached in this class.
     */
    public static PrefsStore getStore() {
        return PrefsStore.getInstance();
    }

    /**
     * A file separate from the app's main store, so clearing these keys touches no other setting.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("unlock_prefs", Context.MODE_PRIVATE);
    }

    /**
     * contains is true even for a stored false or 0. This is how has* tells an explicit "off"
     * apart from "never chosen".
     */
    private static boolean has(Context c, String key) { return prefs(c).contains(key); }
    private static boolean on(Context c, String key) { return prefs(c).getBoolean(key, false); }
    /**
     * A missing level reads as 0.
     */
    private static int level(Context c, String key) { return prefs(c).getInt(key, 0); }
    /**
     * apply writes to disk in the background, but the key is gone from memory at once, so a has*
     * call right after returns false.
     */
    private static void clear(Context c, String key) { prefs(c).edit().remove(key).apply(); }

    /**
     * Only skin_tone and tone_color are read as ints; every other key here is read as a boolean,
     * so each key must be written with that type.
     */
    public static boolean hasWhiteBalance(Context c) { return has(c, "white_balance"); }
    public static boolean isWhiteBalanceEnabled(Context c) { return on(c, "white_balance"); }
    public static void clearWhiteBalance(Context c) { clear(c, "white_balance"); }
    public static boolean hasContrast(Context c) { return has(c, "contrast"); }
    public static boolean isContrastEnabled(Context c) { return on(c, "contrast"); }
    public static void clearContrast(Context c) { clear(c, "contrast"); }
    public static boolean hasSkinTone(Context c) { return has(c, "skin_tone"); }
    public static int getSkinToneLevel(Context c) { return level(c, "skin_tone"); }
    public static void clearSkinTone(Context c) { clear(c, "skin_tone"); }
    public static boolean hasToneColorLevel(Context c) { return has(c, "tone_color"); }
    public static int getToneColorLevel(Context c) { return level(c, "tone_color"); }
    public static void clearToneColorLevel(Context c) { clear(c, "tone_color"); }
    public static boolean hasFillLight(Context c) { return has(c, "fill_light"); }
    public static boolean isFillLightEnabled(Context c) { return on(c, "fill_light"); }
    public static void clearFillLight(Context c) { clear(c, "fill_light"); }
    public static boolean hasSaturation(Context c) { return has(c, "saturation"); }
    public static boolean isSaturationEnabled(Context c) { return on(c, "saturation"); }
    public static void clearSaturation(Context c) { clear(c, "saturation"); }
    public static boolean hasSharpen(Context c) { return has(c, "sharpen"); }
    public static boolean isSharpenEnabled(Context c) { return on(c, "sharpen"); }
    public static void clearSharpen(Context c) { clear(c, "sharpen"); }
    public static boolean hasEliminateAcne(Context c) { return has(c, "eliminate_acne"); }
    public static boolean isEliminateAcneEnabled(Context c) { return on(c, "eliminate_acne"); }
    public static void clearEliminateAcne(Context c) { clear(c, "eliminate_acne"); }
    public static boolean hasSmoothWrinkles(Context c) { return has(c, "smooth_wrinkles"); }
    public static boolean isSmoothWrinklesEnabled(Context c) { return on(c, "smooth_wrinkles"); }
    public static void clearSmoothWrinkles(Context c) { clear(c, "smooth_wrinkles"); }
}
