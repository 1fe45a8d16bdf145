package com.bramerel.prettymakeup.beautyapp.makeover.common.hook;

import com.makeup.library.common.util.LogUtil;

/**
 * Hooks into the system's main-thread handler. Nothing needs intercepting there on this build:
 * the known off-main-thread crash is already caught by CrashHandler, so the handler is left as is.
 */
public class HookManager {

    private static boolean sHooked;

    public static synchronized void hookSystemHandler() {
        if (!sHooked) {
            sHooked = true;
            LogUtil.d("HookManager", "system handler left unchanged");
        }
    }
}
