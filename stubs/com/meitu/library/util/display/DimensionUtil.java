// Stand-in for the Meitu base library's DimensionUtil: screen size and dp/px conversion from the
// display metrics (the application's when no context is given).
package com.meitu.library.util.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.meitu.library.application.BaseApplication;

public class DimensionUtil {

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() { return metrics(null).density; }

    public static int getScreenWidth() { return metrics(null).widthPixels; }
    public static int getScreenWidth(Context context) { return metrics(context).widthPixels; }
    public static int getScreenHeight() { return metrics(null).heightPixels; }
    public static int getScreenHeight(Context context) { return metrics(context).heightPixels; }
    public static int getWindowWidth() { return metrics(null).widthPixels; }

    public static int dpToPx(Context context, float dp) { return Math.round(dp * metrics(context).density); }
    public static int dpToPx(float dp) { return dpToPx(null, dp); }
    public static int dp2px(float dp) { return dpToPx(null, dp); }
    public static int dipToPx(float dp) { return dpToPx(null, dp); }
    public static int dip2px(Context context, float dp) { return dpToPx(context, dp); }
    public static int px2dp(float px) { return Math.round(px / metrics(null).density); }
}
