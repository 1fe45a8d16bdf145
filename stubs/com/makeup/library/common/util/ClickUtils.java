// Stand-in for the makeup library's ClickUtils: fast-click guards plus the process checks the
// start path calls under their short names (a = not the main process, b = the main process).
package com.makeup.library.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

public class ClickUtils {

    private static final long FAST_CLICK_MS = 500;
    private static final long FAST_DOUBLE_CLICK_MS = 300;
    private static long sLastClick;
    private static long sLastDoubleClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < FAST_CLICK_MS;
        sLastClick = now;
        return fast;
    }

    /** Like isFastClick() with the caller's window in ms. */
    public static synchronized boolean isFastClick(long windowMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < windowMs;
        sLastClick = now;
        return fast;
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastDoubleClick != 0 && now - sLastDoubleClick < FAST_DOUBLE_CLICK_MS;
        sLastDoubleClick = now;
        return fast;
    }

    /** Memory image caches are kept unless the device reports itself as low on RAM. */
    public static boolean isImageCacheEnabled(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }

    /** True in any process of the app other than its main one. */
    public static boolean a(Context context) {
        return !b(context);
    }

    /** True in the app's main process (the process named after the package). */
    public static boolean b(Context context) {
        String process = Application.getProcessName();
        return process == null || process.equals(context.getPackageName());
    }
}
