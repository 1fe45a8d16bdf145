/*
 * Gives one shared handle on the private "prefs_store" file. It is created lazily and created
 * again whenever the running application object differs from the one it was built with. The typed
 * getters and setters pass straight through, and writes are applied asynchronously.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.meitu.library.application.BaseApplication;

/**
 * The purchase-state store ("prefs_store"): grace period, fake orders, restore data. The purchase
 * side reaches the same store as UnlockPrefs.getStore().
 */
public class PrefsStore {

    /**
     * volatile, so the unlocked first read sees a fully built instance.
     */
    private static volatile PrefsStore sInstance;

    private final SharedPreferences prefs;
    private final Context owner;

    private PrefsStore(Context app) {
        owner = app;
        prefs = app.getSharedPreferences("prefs_store", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance() {
        Context app = BaseApplication.getApplication();
        PrefsStore instance = sInstance;
        // The fast path skips the lock when the cached instance belongs to the current
        // application. The check is repeated inside the lock so two threads cannot both build one.
        if (instance == null || instance.owner != app) {
            synchronized (PrefsStore.class) {
                if (sInstance == null || sInstance.owner != app) {
                    sInstance = new PrefsStore(app);
                }
                instance = sInstance;
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    /**
     * After removal, reads of the key return the caller's default.
     */
    public void remove(String key) { prefs.edit().remove(key).apply(); }
}
