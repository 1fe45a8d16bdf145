/*
 * Async startup task, created with dependOnUi true, that AppStartupManager runs first in
 * startInitTasks. It starts an ActivityWatcher and PurchaseManager with the application. It then
 * loads and initialises the native effect library with full logging and sets the default night
 * mode from the stored halloween flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import app.lifecycle.ActivityWatcher;

import com.meitu.core.MTRtEffectConfigJNI;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;

/**
 * 美颜本地效果初始化任务
 */
public class NativeEffectInitTask extends AsyncInitTask {
    public NativeEffectInitTask() {
        super(NativeEffectInitTask.class.getName(), true);
    }

    @Override
    protected void loadResources(Context appCtx) {
        new ActivityWatcher(BaseApplication.a());
        PurchaseManager.Companion.init(BaseApplication.a());
        // The library is loaded before ndkInit and setLogLevel, which call into it.
        MTRtEffectConfigJNI.loadLibrary();
        MTRtEffectConfigJNI.ndkInit(appCtx);
        MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_ALL);
        // The flag is rewritten from isHalloweenActivityEnabled on every start, then read back to
        // pick 2 or -1 for setDefaultNightMode.
        AppPreferences.putBoolean(appCtx, "activity_halloween", AppPreferences.isHalloweenActivityEnabled(appCtx));
        if (AppPreferences.getBoolean(appCtx, "activity_halloween")) {
            // 2 is AppCompatDelegate.MODE_NIGHT_YES and -1 is MODE_NIGHT_FOLLOW_SYSTEM, so the
            // flag either forces the dark theme or follows the system.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
        } else {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
        }

    }
}
