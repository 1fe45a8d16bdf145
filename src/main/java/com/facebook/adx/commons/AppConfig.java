/*
 * Keeps the library's settings in one private preferences file behind a process-wide singleton.
 * Config JSON is copied in key by key as strings, and a server load stamps its time so
 * isNeedUpdate() asks for a refresh after an hour. The getters read the raw stored object, so a
 * number saved as a string or as a long comes back the same way. Install, last-open and reward
 * times are epoch milliseconds.
 */
package com.facebook.adx.commons;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;

/**
 * The library's settings, kept in preferences. The server config (and the optional bundled
 * assets/adx_config.json) lands here key by key, each value stored as a string; values the library
 * writes itself keep their type. The typed getters read either form.
 */
public class AppConfig {
    private static final String PREFS = "adx_app_config";
    private static final String KEY_REMOVE_ADS = "remove_ads";
    private static final String KEY_LAST_UPDATE = "last_update_config";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final String KEY_LAST_OPEN = "last_open";
    private static final String KEY_REWARD_DATE = "rewarded";
    private static final long UPDATE_INTERVAL = 60 * 60 * 1000L;
    private static AppConfig sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Reward lifetime in minutes, held in memory only; until setTimeout() runs it is 0, and
     * checkRewardDate() is false for any past reward.
     */
    private int timeout;

    private AppConfig(Context context) {
        // Keeping the application context stops the singleton from holding an activity alive.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot build two instances; the first caller's context is the
     * one kept.
     */
    public static synchronized AppConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppConfig(context);
        }
        return sInstance;
    }

    /** Loads the bundled config, if the app ships one, without overwriting server values. */
    public void initWithLocalConfig() {
        try (InputStream in = context.getAssets().open("adx_config.json")) {
            // available() is taken as the asset's full size; the read count is clamped at 0, so an
            // empty stream gives an empty string, whose JSON parse fails and is logged.
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            initWithConfig(new JSONObject(new String(data, 0, Math.max(read, 0), "UTF-8")), true);
        } catch (Exception e) {
            LogUtils.log("#No local config");
        }
    }

    /** Stores every key of the config; a local config leaves keys already set untouched. */
    public void initWithConfig(JSONObject json, boolean local) {
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A local value never replaces a stored one, while a server config replaces
            // everything.
            if (local && prefs.contains(key)) {
                continue;
            }
            // Each value is stored as text: true becomes "true", 5 becomes "5", a nested object
            // its JSON text, and a JSON null "null".
            editor.putString(key, String.valueOf(json.opt(key)));
        }
        if (!local) {
            // Only a server load counts as an update, so the bundled config does not delay a
            // fetch.
            editor.putLong(KEY_LAST_UPDATE, System.currentTimeMillis());
        }
        editor.apply();
    }

    public boolean isNeedUpdate() {
        // Also true when no server load was ever stored, since the default is 0.
        return System.currentTimeMillis() - getLong(KEY_LAST_UPDATE, 0) > UPDATE_INTERVAL;
    }

    public void setInstallTime() {
        // A stored 0 means unset, so the first install time sticks.
        if (getLong(KEY_INSTALL_TIME, 0) == 0) {
            putLong(KEY_INSTALL_TIME, System.currentTimeMillis());
        }
    }

    public void setLastOpen() {
        putLong(KEY_LAST_OPEN, System.currentTimeMillis());
    }

    public String getString(String key, String defValue) {
        // getAll() is read because getString() would throw on a value stored as a long or boolean.
        Object value = prefs.getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        Object value = prefs.getAll().get(key);
        // A typed number returns directly, text such as "30" is parsed, and text such as "abc"
        // gives the default.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? defValue : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public int getInteger(String key) {
        // A missing or unparsable key gives 0; the cast wraps values beyond int range.
        return (int) getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        Object value = prefs.getAll().get(key);
        // A stored Boolean is used as is; otherwise only the text "true", in any case, gives true,
        // and a missing key reads as "null", so false.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInteger(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** VIP: a subscriber sees no ads. */
    public boolean isRemoveAds() {
        return getBoolean(KEY_REMOVE_ADS);
    }

    public void setRemoveAds(boolean removeAds) {
        putBoolean(KEY_REMOVE_ADS, removeAds);
    }

    public String getConfigInterstitial() {
        return getString("config_interstitial", "{}");
    }

    public String getConfigBannerAd() {
        return getString("config_banner", "{}");
    }

    public String getConfigNativeAd() {
        return getString("config_native", "{}");
    }

    /** The country the server reported, else the device's. */
    public String getCountry() {
        return getString("country", Locale.getDefault().getCountry());
    }

    public boolean getDebug() {
        return getBoolean("debug");
    }

    public boolean isTestMode() {
        // Only the exact string "1" turns test mode on.
        return getString("test", "").equals("1");
    }

    public String getOneSignalId() {
        return getString("onesignal_id", null);
    }

    public String getFirebaseSenderId() {
        return getString("firebase_sender_id", "");
    }

    public String getFirebaseProjectId() {
        return getString("firebase_project_id", "");
    }

    public String getFirebaseAppId() {
        return getString("firebase_app_id", "");
    }

    public String getFirebaseUrl() {
        return getString("firebase_url", "");
    }

    public String getFirebaseApiKey() {
        return getString("firebase_api_key", "");
    }

    public String getIapBase64() {
        return getString("iap_base64", "");
    }

    public String getAppId() {
        return getString("app_id", context.getPackageName());
    }

    /** Minutes a reward keeps its effect. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** True while the last reward is younger than the timeout. */
    public boolean checkRewardDate() {
        long date = getLong(KEY_REWARD_DATE, 0);
        // With a timeout of 30 the window is 1,800,000 ms: a reward saved 20 minutes ago counts
        // and one saved 40 minutes ago does not; a stored 0 means no reward.
        return date > 0 && System.currentTimeMillis() - date < timeout * 60000L;
    }

    public void setRewardDate(long date) {
        putLong(KEY_REWARD_DATE, date);
    }
}
