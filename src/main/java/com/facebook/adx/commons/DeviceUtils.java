/*
 * Gathers device and app facts for requests to the server. One shared instance is built on the
 * first call and holds the application context, so it keeps no activity alive.
 * creatDeviceInfoParams builds a new map on each call, so callers such as MonsterAdLoader can add
 * their own keys to it. Root detection only checks whether a few well-known files exist.
 */
package com.facebook.adx.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceUtils {
    private static DeviceUtils sInstance;
    private final Context context;

    private DeviceUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling at the same time cannot build two instances. The context
     * passed on later calls is ignored.
     */
    public static synchronized DeviceUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceUtils(context);
        }
        return sInstance;
    }

    /** The device and app fields every request to the library's server carries. */
    public Map<String, String> creatDeviceInfoParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        // If the package lookup fails, only the two version keys are left out. The map is still
        // returned.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" instead of a null
            // value.
            params.put("version_name", String.valueOf(info.versionName));
            params.put("version_code", String.valueOf(info.versionCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("manufacturer", getManufacturer());
        params.put("model", getModel());
        params.put("language", Locale.getDefault().getLanguage());
        params.put("country", AppConfig.getInstance(context).getCountry());
        // The referrer comes back as "NA" when none has been stored.
        params.put("referrer", SdkPreference.getInstance(context).getAppInstallReferer());
        return params;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** True when an su binary is found in the usual places. */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            // Any one path that exists is enough. The loop stops at the first hit.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
