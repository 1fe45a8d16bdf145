// Stand-in for the makeup library's ToastUtil: shows one toast at a time (a new one replaces the
// last), by text or string resource.
package com.makeup.library.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast sToast;

    private static void showInternal(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        cancel();
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }

    public static void show(Context context, CharSequence text) { showInternal(context, text, Toast.LENGTH_SHORT); }
    public static void show(Context context, int resId) { showInternal(context, context.getString(resId), Toast.LENGTH_SHORT); }
    public static void showToast(Context context, CharSequence text) { show(context, text); }
    public static void showToast(Context context, int resId) { show(context, resId); }
    public static void showText(Context context, CharSequence text) { show(context, text); }
    public static void showRes(Context context, int resId) { show(context, resId); }
    public static void showShort(Context context, int resId) { show(context, resId); }
    public static void showLong(Context context, int resId) { showInternal(context, context.getString(resId), Toast.LENGTH_LONG); }

    /** The network tip: the same "no network" hint the library shows elsewhere. */
    public static void showTip(Context context) {
        int resId = context.getResources().getIdentifier("unable_network", "string", context.getPackageName());
        if (resId != 0) {
            show(context, resId);
        }
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
