// Stand-in for the makeup library's DebugUtil: debug flag from the app's debuggable flag; log and
// show write to the log (show also toasts in debug builds).
package com.makeup.library.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugUtil {

    public static boolean isDebug() {
        Context context = AppUtil.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        if (isDebug()) {
            Log.d("DebugUtil", String.valueOf(msg));
        }
    }

    public static void show(String msg) {
        log(msg);
        if (isDebug()) {
            ToastUtil.show(AppUtil.getContext(), msg);
        }
    }
}
