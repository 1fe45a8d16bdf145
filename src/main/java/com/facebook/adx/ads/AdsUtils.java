/*
 * Static checks that decide whether a placement may show an ad, plus permission and test-mode
 * setup. checkTarget compares the app's country with a JSON list, while checkLimitTime and
 * checkSkip keep per-placement state in AppConfig under "delay_ad_" and "skip_ad_" keys and update
 * it as a side effect of the check.
 */
package com.facebook.adx.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.ads.AdSettings;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsUtils {
    public static boolean checkPermission(Context context) {
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Only turns test settings on; with test mode off, the AdSettings values are left as they are.
     */
    public static void initTestMode(Context context) {
        boolean mIsTest = AppConfig.getInstance(context).isTestMode();

        if (mIsTest) {
            AdSettings.setTestMode(true);
            AdSettings.setDebugBuild(true);
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        }
    }

    /**
     * Returns false only when "target" exists, parses as a JSON array and lacks the current
     * country; a missing key or any exception yields true.
     */
    public static boolean checkTarget(Context context, JSONObject json) {
        try {
            if (json.has("target")) {
                String configTarget = json.getString("target");
                JSONArray jsonArray = new JSONArray(configTarget);
                //check for target
                if (!checkArray(AppConfig.getInstance(context).getCountry(), jsonArray)) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * delayTime is in minutes, so 5 gives 300000 ms. The stored time defaults to 0, so the first
     * call passes, and it is rewritten only on a pass, so blocked calls do not extend the wait.
     */
    public static boolean checkLimitTime(Context context, String mPlacementName, Integer delayTime) {
        AppConfig appConfig = AppConfig.getInstance(context);
        long timeCheck = appConfig.getLong("delay_ad_" + mPlacementName, 0L);
        long deltaTime = System.currentTimeMillis() - timeCheck;
        long timeLimit = delayTime * 1000 * 60;

        if (deltaTime > timeLimit) {
            appConfig.putLong("delay_ad_" + mPlacementName, System.currentTimeMillis());
            return true;
        } else {
            LogUtils.log("MON", "SKIP ADS DELAY TIMES");
            return false;
        }
    }

    /**
     * With skip 2 and the counter at 0, the first two calls return false (count 1, then 2) and
     * every later call returns true; nothing here resets the counter.
     */
    public static boolean checkSkip(Context context, String mPlacementName, Integer skip) {
        AppConfig appConfig = AppConfig.getInstance(context);
        int timeCheck = appConfig.getInteger("skip_ad_" + mPlacementName);
        if (timeCheck >= skip) {
            return true;
        } else {
            timeCheck++;
            appConfig.putInteger("skip_ad_" + mPlacementName, timeCheck);
            LogUtils.log("MON", "SKIP ADS BY COUNTING");
            return false;
        }
    }

    /**
     * Each element is compared with equals, so only string entries can match; a null target throws
     * inside the try and gives false.
     */
    private static Boolean checkArray(String target, JSONArray value) {
        try {
            for (int i = 0; i < value.length(); i++) {
                if (target.equals(value.get(i))) return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
