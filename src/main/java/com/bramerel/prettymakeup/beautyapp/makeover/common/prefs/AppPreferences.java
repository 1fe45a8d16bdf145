/*
 * Wraps one SharedPreferences file behind a process-wide instance tied to the application context.
 * It offers typed get and put methods plus many static helpers, each of which fixes one key and
 * its default. Every static helper resolves the instance through getInstance, so all of them read
 * and write the same file. Writes use apply, except the version write in getAppStatus and the
 * language write, which use commit. getAppStatus compares the stored version code with the running
 * build once per process and caches the result. initDefaults seeds first-time hint flags only
 * where no value exists yet.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bramerel.prettymakeup.beautyapp.makeover.BuildConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.makeup.library.common.util.LanguageUtil;
import com.meitu.library.application.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * The app's one preference store: the default SharedPreferences file, shared with LanguageUtil
 * (which reads the language index written here).
 */
public class AppPreferences {

    /**
     * Written by setFeatureGuideShown and read by hasShownIntro, the only two uses in this class.
     */
    private static final String KEY_FEATURE_GUIDE_SHOWN = "feature_guide_shown";
    /**
     * Version code of the last build that ran; absent reads as 0, which getAppStatus treats as a
     * first install.
     */
    private static final String KEY_LAST_VERSION = "app_last_version_code";

    /**
     * volatile, so the unsynchronized first read in getInstance sees the most recently assigned
     * instance.
     */
    private static volatile AppPreferences sInstance;
    /**
     * Weak, so the cached status does not keep an old Application alive; compared by identity with
     * the current application context.
     */
    private static WeakReference<Context> sStatusOwner = new WeakReference<>(null);
    /**
     * Cached launch status for the application in sStatusOwner, read and written only inside the
     * synchronized getAppStatus.
     */
    private static AppStatus sAppStatus;

    private final SharedPreferences prefs;

    /**
     * packageName + "_preferences" is the file name the platform's default preferences use, so
     * values written through that default API are visible here.
     */
    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // ====================== the shared instance ======================

    /** Bound to the running Application; a new Application (a new process) gets a new store. */
    public static AppPreferences getInstance(Context context) {
        // Keys the store on the application context when there is one, so calls from any Activity
        // share one instance and none of them keeps an Activity alive.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppPreferences instance = sInstance;
        // Identity check: a different application context replaces the instance and its file
        // handle.
        if (instance == null || instance.owner != app) {
            synchronized (AppPreferences.class) {
                // Checked again under the lock, because another thread may have replaced sInstance
                // between the first check and here.
                if (sInstance == null || sInstance.owner != app) {
                    sInstance = new AppPreferences(app);
                    sInstance.owner = app;
                }
                // Read inside the lock, so the caller gets whichever instance is current after any
                // replacement.
                instance = sInstance;
            }
        }
        return instance;
    }

    /**
     * The context this instance was built for; getInstance compares it by identity, never with
     * equals.
     */
    private Context owner;

    /**
     * Uses BaseApplication's application, so code with no Context at hand can still reach the
     * store.
     */
    public static AppPreferences getInstance() {
        return getInstance(BaseApplication.getApplication());
    }

    /**
     * These no-argument accessors are all aliases of getInstance() and return the same shared
     * store.
     */
    public static AppPreferences get() { return getInstance(); }
    public static AppPreferences instance() { return getInstance(); }
    /** Remote-config values (A/B switches) are kept in this same store. */
    public static AppPreferences getRemoteConfig() { return getInstance(); }
    public static AppPreferences remoteConfig() { return getInstance(); }

    /**
     * Only creates the shared store early; later getInstance calls with the same application reuse
     * it.
     */
    public static void initConfig(Application application) {
        getInstance(application);
    }

    // ====================== instance access ======================

    public String getString(String key, String def) { return prefs.getString(key, def); }
    /**
     * Each getter returns def when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }

    /**
     * Each setter opens its own editor and applies it. The value is visible to reads at once,
     * while the disk write happens in the background.
     */
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public void setBoolean(String key, boolean value) { putBoolean(key, value); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void remove(String key) { prefs.edit().remove(key).apply(); }

    /**
     * Chooses the editor call by runtime type, in this order. null removes the key, and any other
     * type is stored as its String.valueOf text; for example, put("k", 2.5d) stores the string
     * "2.5", not a number.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // One apply for the single change, whichever branch ran.
        editor.apply();
    }

    // ====================== (context, key) flags ======================

    public static boolean getBoolean(Context context, String key) {
        // A missing flag reads as false through this overload.
        return getInstance(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getInstance(context).putBoolean(key, value);
    }

    /**
     * setBoolean, isFlagSet and setFlag are aliases of the two methods above and use the same
     * keys.
     */
    public static void setBoolean(Context context, String key, boolean value) { putBoolean(context, key, value); }
    public static boolean isFlagSet(Context context, String key) { return getBoolean(context, key); }
    public static void setFlag(Context context, String key, boolean value) { putBoolean(context, key, value); }

    /** Activity switches (e.g. "activity_halloween"), read the same way under each name. */
    public static boolean isActivityOn(Context context, String key) { return getBoolean(context, key); }
    /**
     * Same lookup as isActivityOn: the flag under the given key, false when absent.
     */
    public static boolean isFeatureEnabled(Context context, String key) { return getBoolean(context, key); }

    /** The Halloween activity is switched on remotely ("halloween_activity_enabled"); nothing in
     *  this copy stores that switch, so it stays off. */
    public static boolean isHalloweenActivityEnabled(Context context) {
        return getInstance(context).getBoolean("halloween_activity_enabled", false);
    }

    /** First-time hints the code reads through getBoolean(ctx, key) start out on. */
    private static final String[] FIRST_TIME_FLAGS = {
            "IS_FIRST_MAIN_EDIT", "IS_FIRST_ACNE", "IS_FIRST_BEAUTY_MAGIC", "IS_FIRST_BOKEH", "IS_FIRST_COLOR",
            "IS_FIRST_ERASER", "IS_FIRST_FILTER", "IS_FIRST_HIGHLIGHTER", "IS_FIRST_MATTE", "IS_FIRST_PRISM",
            "IS_FIRST_RESHAPE", "IS_FIRST_SMOOTH", "IS_FIRST_WRINKLE", "IS_FIRST_SAVE_MY_LOOK",
            "IS_FIRST_UPDATE_MY_LOOK", "NEED_SHOW_HELP_TIP", "NEED_SHOW_REDO_TIP", "NEED_SHOW_UNDO_TIP"
    };

    /**
     * Sets to true each hint in FIRST_TIME_FLAGS that has no stored value, so a hint already
     * stored as false stays false. Without this call, these hints read as false through
     * getBoolean(ctx, key).
     */
    public static void initDefaults(Context context) {
        AppPreferences store = getInstance(context);
        SharedPreferences.Editor editor = store.prefs.edit();
        for (String key : FIRST_TIME_FLAGS) {
            if (!store.prefs.contains(key)) {
                editor.putBoolean(key, true);
            }
        }
        // One apply covers all missing keys; with none missing, it applies an empty edit that
        // changes nothing.
        editor.apply();
    }

    // ====================== launch status, guide ======================

    /**
     * How this launch started: first install when no version was stored, update when the stored
     * version is older, else a normal run. Worked out once per process (the version is stored at
     * once); with commit the rest of this process counts as a normal run.
     */
    public static synchronized AppStatus getAppStatus(Context context, boolean commit) {
        // Same application-context rule as getInstance, so the cache follows the application.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Recomputed only on the first call in a process or when the application context differs
        // from the cached one.
        if (sAppStatus == null || sStatusOwner.get() != app) {
            AppPreferences store = getInstance(app);
            // Example with VERSION_CODE 42: a stored 0 or an absent key gives FIRST_INSTALL, 41
            // gives UPDATE_INSTALL, and 42 or 43 gives NORMAL_RUN.
            int previous = store.getInt(KEY_LAST_VERSION, 0);
            AppStatus status = new AppStatus();
            status.setVersion(BuildConfig.VERSION_CODE);
            status.setPreviousVersion(previous);
            if (previous == 0) {
                status.setStatus(AppStatus.FIRST_INSTALL);
            } else if (previous < BuildConfig.VERSION_CODE) {
                status.setStatus(AppStatus.UPDATE_INSTALL);
            } else {
                status.setStatus(AppStatus.NORMAL_RUN);
            }
            // commit writes the current version synchronously, so the next process reads this
            // version and reports a normal run unless the version code has risen again.
            store.prefs.edit().putInt(KEY_LAST_VERSION, BuildConfig.VERSION_CODE).commit();
            sAppStatus = status;
            sStatusOwner = new WeakReference<>(app);
        }
        // Hands out a copy, so callers changing the returned object leave the cache untouched.
        AppStatus result = new AppStatus();
        result.setStatus(sAppStatus.getStatus());
        result.setVersion(sAppStatus.getVersion());
        result.setPreviousVersion(sAppStatus.getPreviousVersion());
        // The copy was taken first, so this caller still sees FIRST_INSTALL or UPDATE_INSTALL;
        // only later calls in this process get NORMAL_RUN.
        if (commit) {
            sAppStatus.setStatus(AppStatus.NORMAL_RUN);
        }
        return result;
    }

    public static AppStatus appStatus(Context context, boolean commit) {
        return getAppStatus(context, commit);
    }

    /** One key for the guide: the guide sets it, the splash reads it. */
    public static boolean hasShownIntro(Context context) {
        // False until setFeatureGuideShown stores true.
        return getInstance(context).getBoolean(KEY_FEATURE_GUIDE_SHOWN, false);
    }

    public static void setFeatureGuideShown(Context context, boolean shown) {
        getInstance(context).putBoolean(KEY_FEATURE_GUIDE_SHOWN, shown);
    }

    /**
     * Overwrites the counter; nothing in this class reads launch_counter back.
     */
    public static void setCounter(Context context, int counter) {
        getInstance(context).putInt("launch_counter", counter);
    }

    // ====================== membership ======================

    /** A member while the stored membership expiry date (ms) lies ahead. */
    public static boolean isMember(Context context) {
        // An absent expiry reads as 0, which is never in the future. The check follows the device
        // clock, so once the stored time passes, membership ends without any write.
        return getInstance(context).getLong("membership_expire_date", 0L) > System.currentTimeMillis();
    }

    /** Passed where the dialog rules take the membership flag. */
    public static boolean getDialogShowStatus(Context context) {
        // Returns exactly the membership flag, as does hasRenewalPrompt below.
        return isMember(context);
    }

    public static boolean hasRenewalPrompt(Context context) {
        return isMember(context);
    }

    /**
     * A null sku counts as not purchased. Otherwise the sku string itself is the boolean key in
     * this store, so it shares one namespace with every other key here.
     */
    public static boolean isPurchased(Context context, String sku) { return sku != null && getBoolean(context, sku); }
    public static boolean isUnlocked(Context context, String sku) { return isPurchased(context, sku); }

    /**
     * The key is "flag_" plus the number, so flag 3 uses "flag_3"; clearFlag removes it, and
     * hasFlag reads false again.
     */
    public static boolean hasFlag(int flag) { return getInstance().getBoolean("flag_" + flag, false); }
    public static void clearFlag(int flag) { getInstance().remove("flag_" + flag); }

    /**
     * True until markSubscribeToastShown stores false for that type; each type has its own key,
     * for example "subscribe_toast_2".
     */
    public static boolean isSubscribeToastNeeded(int type) { return getInstance().getBoolean("subscribe_toast_" + type, true); }
    public static void markSubscribeToastShown(int type) { getInstance().putBoolean("subscribe_toast_" + type, false); }

    // ====================== tips and hints ======================

    public static boolean shouldShowTips(Context context) { return getInstance(context).getBoolean("should_show_tips", true); }
    public static void setShouldShowTips(Context context, boolean show) { getInstance(context).putBoolean("should_show_tips", show); }
    /**
     * Defaults differ by key: camera_tips_shown starts false, while the show and enable keys in
     * this group start true until a setter stores false.
     */
    public static boolean isTipsShown(Context context) { return getInstance(context).getBoolean("camera_tips_shown", false); }
    public static void setTipsShown(Context context, boolean shown) { getInstance(context).putBoolean("camera_tips_shown", shown); }
    public static boolean getNeedShowNewFeature(Context context) { return getInstance(context).getBoolean("need_show_new_feature", true); }
    public static void setNeedShowNewFeature(Context context, boolean show) { getInstance(context).putBoolean("need_show_new_feature", show); }
    /**
     * No setter for paid_tips_enabled exists in this class, so it reads true unless the key is
     * written elsewhere.
     */
    public static boolean isPaidTipsEnabled(Context context) { return getInstance(context).getBoolean("paid_tips_enabled", true); }
    public static boolean shouldShowEnterPremiumTips(Context context) { return getInstance(context).getBoolean("show_enter_premium_tips", true); }
    public static void setShowEnterPremiumTips(Context context, boolean show) { getInstance(context).putBoolean("show_enter_premium_tips", show); }
    public static boolean shouldShowUsedPaidPrompt(Context context) { return getInstance(context).getBoolean("show_used_paid_prompt", true); }
    public static void setShowUsedPaidPrompt(Context context, boolean show) { getInstance(context).putBoolean("show_used_paid_prompt", show); }
    public static boolean isShowMyLookPop(Context context) { return getInstance(context).getBoolean("show_my_look_pop", true); }
    public static void setShowMyLookPop(Context context, boolean show) { getInstance(context).putBoolean("show_my_look_pop", show); }
    public static boolean shouldShowScrollerIcon(Context context) { return getInstance(context).getBoolean("show_scroller_icon", true); }
    public static void setScrollerIconShown(Context context, boolean show) { getInstance(context).putBoolean("show_scroller_icon", show); }
    /**
     * check_photo_shown and edit_entered are written here but not read anywhere in this class.
     */
    public static void setCheckPhotoShown(Context context, boolean shown) { getInstance(context).putBoolean("check_photo_shown", shown); }
    public static void setEditEntered(Context context, boolean entered) { getInstance(context).putBoolean("edit_entered", entered); }

    // ====================== my kit ======================

    public static boolean isDefaultSet(Context context, boolean def) { return getInstance(context).getBoolean("mykit_default", def); }
    /**
     * Same key and default as isDefaultSet: def is returned while nothing is stored.
     */
    public static boolean isMyKitDefault(Context context, boolean def) { return isDefaultSet(context, def); }
    public static void saveDefaultSetting(Context context, boolean isDefault) { getInstance(context).putBoolean("mykit_default", isDefault); }
    /**
     * A key separate from mykit_default, returning the caller's default when absent.
     */
    public static boolean isDefaultConfirmPending(Context context, boolean def) { return getInstance(context).getBoolean("mykit_default_confirm_pending", def); }
    public static void setDefaultConfirmPending(Context context, boolean pending) { getInstance(context).putBoolean("mykit_default_confirm_pending", pending); }

    // ====================== language, location ======================

    public static void setLanguageIndex(Context context, int index) {
        // commit blocks until the file is written, unlike the apply used elsewhere, so the index
        // LanguageUtil reads is on disk when this returns.
        getInstance(context).prefs.edit().putInt(LanguageUtil.KEY_LANGUAGE_INDEX, index).commit();
    }

    /**
     * False until setLocationSaved(true) is called.
     */
    public static boolean isLocationSaved(Context context) { return getInstance(context).getBoolean("location_saved", false); }
    public static void setLocationSaved(Context context, boolean saved) { getInstance(context).putBoolean("location_saved", saved); }
    /**
     * is_asia_user, country_name and country_code are written here but not read back in this
     * class.
     */
    public static void setAsiaUser(Context context, boolean asia) { getInstance(context).putBoolean("is_asia_user", asia); }
    public static void setCountryName(Context context, String name) { getInstance(context).putString("country_name", name); }
    public static void setCountryCode(Context context, String code) { getInstance(context).putString("country_code", code); }
}
