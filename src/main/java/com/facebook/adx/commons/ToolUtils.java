package com.facebook.adx.commons;

import android.content.Context;

public class ToolUtils {
    /**
     * The library hides some of its strings (app ids, its server's domain) as hex text. Their key
     * is not in the tree, so they stay hidden: the text is given back as it is.
     */
    public static String decode(String hidden) {
        return hidden;
    }

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Logs the start of the app with its install source. */
    public static void checkAppLive(Context context) {
        LogUtils.log("#App start, store install: " + checkInstallSource(context));
    }

    /** True when the app was installed from the Play Store; other copies get test ad units. */
    public static boolean checkInstallSource(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return "com.android.vending".equals(installer);
        } catch (Exception e) {
            return false;
        }
    }
}
