// Stand-in for the makeup library's LanguageUtil. The chosen language is the index stored under
// "language_index" in the app's default preferences (0 = follow the system); it is applied to
// the app's resources and to contexts wrapped through wrapContext.
package com.makeup.library.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class LanguageUtil {

    public static final String KEY_LANGUAGE_INDEX = "language_index";

    /** The device language families the share screen tells apart. */
    public enum AirBrushLanguage {
        ZH, JA, KO, OTHER
    }

    private static Context sAppContext;

    private static Context context(Context context) {
        if (context != null) {
            return context;
        }
        return sAppContext != null ? sAppContext : AppUtil.getContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static Locale systemLocale() {
        LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        return list.isEmpty() ? Locale.getDefault() : list.get(0);
    }

    /** The language picked in settings, or null when the app follows the system. */
    private static Language chosen(Context context) {
        Context ctx = context(context);
        return ctx == null ? null : Language.fromIndex(prefs(ctx).getInt(KEY_LANGUAGE_INDEX, 0));
    }

    /** The locale the app shows: the chosen language's, else the system's. */
    public static Locale getLocale() {
        return getLocale(null);
    }

    private static Locale getLocale(Context context) {
        Language language = chosen(context);
        return language != null ? language.getLocale() : systemLocale();
    }

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
        applyLanguage(context);
    }

    public static Context wrapContext(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale(base));
        return base.createConfigurationContext(config);
    }

    public static void applyLanguage(Context context) {
        applyLanguage(context, false);
    }

    /** Sets the app language on the context's and the application's resources; with
     *  setDefault also makes it the process default locale. */
    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context, boolean setDefault) {
        Locale locale = getLocale(context);
        if (setDefault) {
            Locale.setDefault(locale);
        }
        for (Context ctx : new Context[]{context, context.getApplicationContext()}) {
            if (ctx == null) {
                continue;
            }
            Resources res = ctx.getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /** Re-applies the app language to the application's resources (after a system change). */
    public static void g() {
        Context ctx = context(null);
        if (ctx != null) {
            applyLanguage(ctx);
        }
    }

    /** The offered language now shown: the chosen one, else the system's, else English. */
    public static Language getLanguage(Context context) {
        Language language = chosen(context);
        if (language == null) {
            language = Language.fromLocale(systemLocale());
        }
        return language != null ? language : Language.ENGLISH;
    }

    public static Language getCurrentLanguage(Context context) {
        return getLanguage(context);
    }

    /** The shown language's code, as page addresses use it ("en", "pt", ...). */
    public static String getCurrentLanguage() {
        return getLanguageCode(null);
    }

    public static Language getAppLanguage(Context context) {
        return getLanguage(context);
    }

    public static AirBrushLanguage getLanguage() {
        switch (getLocale().getLanguage()) {
            case "zh":
                return AirBrushLanguage.ZH;
            case "ja":
                return AirBrushLanguage.JA;
            case "ko":
                return AirBrushLanguage.KO;
            default:
                return AirBrushLanguage.OTHER;
        }
    }

    /** The shown locale's language code ("en", "pt", "zh", ...). */
    public static String getLanguageCode(Context context) {
        return getLocale(context).getLanguage();
    }

    /** The shown language's name, written in that language. */
    public static String getLanguageName(Context context) {
        Locale locale = getLanguage(context).getLocale();
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** Facebook's ad network is not offered where Chinese is the shown language. */
    public static boolean isAdRestrictedLanguage() {
        return "zh".equals(getLocale().getLanguage());
    }
}
