/*
 * Stores the camera screen's shooting toggles, beauty levels, filter choices and colour-tool state
 * in one private SharedPreferences file named "camera_prefs". Every accessor is a static call that
 * opens that file from the given Context, so the class holds no state of its own. Reads fall back
 * to a fixed default for each key. Writes go through apply(), so later reads in the same process
 * see the new value at once while the disk write is queued. Several getters and setters are
 * aliases over one key, per-filter and per-colour values use keys built by appending the id, and
 * the usage records are kept as Base64 text of a Java-serialized map.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/** Camera, filter and colour choices ("camera_prefs"). Per-filter values are keyed by filter id. */
public class CameraPrefs {

    /**
     * The platform caches one SharedPreferences instance per file name within a process, so
     * opening it on every access does not reload the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("camera_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Every key below goes through these helpers into the same file; an absent key yields the
     * given default.
     */
    private static boolean getBoolean(Context c, String key, boolean def) { return prefs(c).getBoolean(key, def); }
    private static void putBoolean(Context c, String key, boolean v) { prefs(c).edit().putBoolean(key, v).apply(); }
    private static int getInt(Context c, String key, int def) { return prefs(c).getInt(key, def); }
    private static void putInt(Context c, String key, int v) { prefs(c).edit().putInt(key, v).apply(); }

    // ---- shooting settings ----
    public static boolean isBlurEnabled(Context c) { return getBoolean(c, "blur", false); }
    public static void setBlurEnabled(Context c, boolean on) { putBoolean(c, "blur", on); }
    public static boolean isDarkCornerEnabled(Context c) { return getBoolean(c, "dark_corner", false); }
    public static void setDarkCornerEnabled(Context c, boolean on) { putBoolean(c, "dark_corner", on); }
    public static boolean isGridLineEnabled(Context c) { return getBoolean(c, "grid_line", false); }
    public static void setGridLineEnabled(Context c, boolean on) { putBoolean(c, "grid_line", on); }
    /**
     * These three forward to the ...Enabled getters, so they read the same "blur", "dark_corner"
     * and "grid_line" keys and always agree with them.
     */
    public static boolean isBlurOn(Context c) { return isBlurEnabled(c); }
    public static boolean isVignetteOn(Context c) { return isDarkCornerEnabled(c); }
    public static boolean isGridOn(Context c) { return isGridLineEnabled(c); }
    /** 0 keeps the original beside the edited picture. */
    public static int getOriginalSaveMode(Context c) { return getInt(c, "original_save_mode", 0); }

    // ---- camera beauty ----
    public static int getBeautyLevel(Context c) { return getInt(c, "beauty_level", 0); }
    public static int getSmoothLevel(Context c) { return getInt(c, "smooth_level", 0); }
    public static void setSmoothLevel(Context c, int level) { putInt(c, "smooth_level", level); }
    public static boolean getWhiten(Context c) { return getBoolean(c, "whiten", false); }
    /**
     * The get... and is...Enabled forms for whiten, brighten and dark circle each read one shared
     * key, and each set...On writes that same key.
     */
    public static boolean isWhitenEnabled(Context c) { return getWhiten(c); }
    public static void setWhitenOn(Context c, boolean on) { putBoolean(c, "whiten", on); }
    public static boolean getBrighten(Context c) { return getBoolean(c, "brighten", false); }
    public static boolean isBrightenEnabled(Context c) { return getBrighten(c); }
    public static void setBrightenOn(Context c, boolean on) { putBoolean(c, "brighten", on); }
    public static boolean getDarkCircle(Context c) { return getBoolean(c, "dark_circle", false); }
    public static boolean isDarkCircleEnabled(Context c) { return getDarkCircle(c); }
    public static void setDarkCircleOn(Context c, boolean on) { putBoolean(c, "dark_circle", on); }
    public static int getSkinTone(Context c) { return getInt(c, "skin_tone", 0); }
    /**
     * Reads the same "skin_tone" key as getSkinTone, with the same default of 0.
     */
    public static int getToneValue(Context c) { return getSkinTone(c); }
    public static void setSkinTone(Context c, int tone) { putInt(c, "skin_tone", tone); }

    // ---- filters ----
    public static int getFilterId(Context c) { return getInt(c, "camera_filter_id", 0); }
    /**
     * The camera filter id and the edit selection are stored under separate keys, so setting one
     * leaves the other unchanged; both default to 0.
     */
    public static void saveFilterId(Context c, int id) { putInt(c, "camera_filter_id", id); }
    public static int getSelectedFilterId(Context c) { return getInt(c, "edit_filter_id", 0); }
    public static void saveSelectedFilterId(Context c, int id) { putInt(c, "edit_filter_id", id); }
    /** 0 when no value was stored for the filter (the filter screens read 0 as unset). */
    public static int getFilterAlpha(int filterId, Context c) { return getInt(c, "filter_alpha_" + filterId, 0); }
    public static void setFilterAlpha(int filterId, Context c, int alpha) { putInt(c, "filter_alpha_" + filterId, alpha); }
    /**
     * This alias writes the same per-filter key as setFilterAlpha.
     */
    public static void saveFilterAlpha(int filterId, Context c, int alpha) { setFilterAlpha(filterId, c, alpha); }
    /**
     * Unlike alpha, progress defaults to -1, so a stored 0 can be told apart from nothing stored.
     * For example, filter 12 with nothing saved reads "filter_progress_12" and returns -1.
     */
    public static int getFilterProgress(int filterId, Context c) { return getInt(c, "filter_progress_" + filterId, -1); }
    public static void setFilterProgress(int filterId, Context c, int progress) { putInt(c, "filter_progress_" + filterId, progress); }
    public static void saveFilterProgress(int filterId, Context c, int progress) { setFilterProgress(filterId, c, progress); }
    /**
     * Defaults to true, so the pop counts as shown until false is stored.
     */
    public static boolean isShowFilterMorePop(Context c) { return getBoolean(c, "show_filter_more_pop", true); }
    public static void setShowFilterMorePop(Context c, boolean show) { putBoolean(c, "show_filter_more_pop", show); }

    /** The random filter picker's records, stored serialized; null when none were saved. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> HashMap<Integer, T> loadFilterUsageRecords(Context c) {
        // A missing key means nothing was ever saved, so null is returned before any decoding.
        String data = prefs(c).getString("filter_usage_records", null);
        if (data == null) {
            return null;
        }
        // Decodes the Base64 text back to bytes and reads one object; the try-with-resources
        // closes the stream on every path.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            // The cast is unchecked: the map's value type T is not verified here, so a mismatch
            // only surfaces when a value is later used as T.
            return (HashMap<Integer, T>) in.readObject();
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a corrupt stream, gives the same null as no saved
            // records, so callers handle a single case.
            return null;
        }
    }

    public static void saveFilterUsageRecords(Context c, HashMap<Integer, ? extends Serializable> records) {
        try {
            // The whole map is serialized into memory first; closing the object stream flushes it
            // before the bytes are taken.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(records);
            }
            // Replaces the previous records with one string. The encode flags here match the
            // decode flags in loadFilterUsageRecords.
            prefs(c).edit().putString("filter_usage_records", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception ignored) {
            // an unserializable record leaves the stored set as it was
        }
    }

    // ---- colour tool ----
    /** The last colour's id ("R1".."G3"); "" before any was chosen. */
    public static String getColorId(Context c) { return prefs(c).getString("color_id", ""); }
    /**
     * The id is used unchanged to build the per-colour alpha keys below.
     */
    public static void setColorId(Context c, String id) { prefs(c).edit().putString("color_id", id).apply(); }
    /** True until the default alpha has been applied once. */
    public static boolean isDefaultColor(Context c) { return !getBoolean(c, "color_default_alpha_applied", false); }
    /**
     * Once this has run, isDefaultColor returns false from then on, since nothing here clears the
     * flag.
     */
    public static void markDefaultAlphaApplied(Context c) { putBoolean(c, "color_default_alpha_applied", true); }
    /** The alpha stored for a colour; 0 when none was stored yet. */
    public static float getColorAlpha(String colorId, Context c) { return prefs(c).getFloat("color_alpha_" + colorId, 0f); }
    /**
     * The key is "color_alpha_" plus the colour id, so "R1" gives "color_alpha_R1"; the value is a
     * float, unlike the int filter alpha.
     */
    public static void setColorAlpha(String colorId, Context c, float alpha) { prefs(c).edit().putFloat("color_alpha_" + colorId, alpha).apply(); }
}
