/*
 * Maps the stored picture-quality level to a maximum saved-picture side and holds the save-related
 * switches, all through the shared AppPreferences instance. Quality is read with a default of 1
 * and clamped into the MAX_SIDES range before indexing, so any stored int gives a valid size.
 * Total RAM from ViewUtil.getTotalRam sets the device level. That level picks the minimum preview
 * side and decides whether pro quality is offered.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;

/**
 * Picture quality and saving choices. Quality levels: 0 lower, 1 normal, 2 higher, 3 pro; each
 * level caps the long side of a saved picture (MAX_SIDES). Pro is offered only on devices of the
 * top memory class.
 */
public class ImageSizeHelper {

    private static final String KEY_QUALITY = "image_quality";
    private static final String KEY_SAVE_ORIGINAL = "save_original_photo";
    private static final String KEY_AUTO_SAVE = "auto_save";
    private static final String KEY_SHUTTER_SOUND = "shutter_sound";
    private static final int DEFAULT_QUALITY = 1;
    /**
     * Indexed by quality level 0 to 3, so the order must follow the levels named in the class
     * comment.
     */
    private static final int[] MAX_SIDES = {1080, 1600, 2048, 4096};

    /**
     * Fetches AppPreferences.getInstance on each call, so these methods keep no state of their
     * own.
     */
    private static AppPreferences store(Context context) {
        return AppPreferences.getInstance(context);
    }

    public static int getImageQuality(Context context) {
        return store(context).getInt(KEY_QUALITY, DEFAULT_QUALITY);
    }

    public static void setImageQuality(Context context, int quality) {
        store(context).putInt(KEY_QUALITY, quality);
    }

    public static int getSizeLevel(Context context) {
        return getImageQuality(context);
    }

    public static int getMaxPictureSize(Context context) {
        int quality = getImageQuality(context);
        // Clamping before indexing means no stored value can throw: quality 7 gives index 3 and
        // 4096, quality -2 gives index 0 and 1080, and the default 1 gives 1600.
        return MAX_SIDES[Math.max(0, Math.min(MAX_SIDES.length - 1, quality))];
    }

    public static int getMaxImageSize(Context context) {
        return getMaxPictureSize(context);
    }

    public static boolean isLargeSize(Context context) {
        // True for levels 2 and 3, that is for long sides of 2048 or more.
        return getImageQuality(context) >= 2;
    }

    /** Smallest preview side the camera accepts: 480 on low-memory devices, else 720. */
    public static int getMinPreviewSize(Context context) {
        return getDeviceLevel(context) == 0 ? 480 : 720;
    }

    /** 0 below 2 GB of RAM, 1 below 4 GB, else 2. */
    public static int getDeviceLevel(Context context) {
        long mb = ViewUtil.getTotalRam();
        if (mb < 2048) {
            return 0;
        }
        // Reached only at 2048 or above. So 3000 gives 1 and 6000 gives 2, and the boundary values
        // 2048 and 4096 fall into the higher level.
        return mb < 4096 ? 1 : 2;
    }

    public static boolean isProQualityEnabled(Context context) {
        // Only level 2 qualifies; devices at level 0 or 1 never get pro.
        return getDeviceLevel(context) >= 2;
    }

    public static boolean isSaveOriginalPhoto(Context context) {
        return store(context).getBoolean(KEY_SAVE_ORIGINAL, false);
    }

    public static void setSaveOriginalPhoto(Context context, boolean save) {
        store(context).putBoolean(KEY_SAVE_ORIGINAL, save);
    }

    /**
     * These three aliases read or write the same KEY_SAVE_ORIGINAL value, which defaults to false.
     */
    public static boolean isSaveOriginal(Context context) { return isSaveOriginalPhoto(context); }
    public static boolean isSaveOriginalEnabled(Context context) { return isSaveOriginalPhoto(context); }
    public static void setSaveOriginalEnabled(Context context, boolean save) { setSaveOriginalPhoto(context, save); }

    public static boolean isAutoSaveEnabled(Context context) { return store(context).getBoolean(KEY_AUTO_SAVE, false); }
    public static void setAutoSaveEnabled(Context context, boolean on) { store(context).putBoolean(KEY_AUTO_SAVE, on); }
    /**
     * Shutter sound defaults to on, while auto save defaults to off.
     */
    public static boolean isShutterSoundEnabled(Context context) { return store(context).getBoolean(KEY_SHUTTER_SOUND, true); }
    public static void setShutterSoundEnabled(Context context, boolean on) { store(context).putBoolean(KEY_SHUTTER_SOUND, on); }

    /** Back to the default quality (after an install or update). */
    public static void reset(Context context) {
        // Removing the key, rather than writing 1, makes the next read fall back to
        // DEFAULT_QUALITY; the other switches are left as they are.
        store(context).remove(KEY_QUALITY);
    }
}
