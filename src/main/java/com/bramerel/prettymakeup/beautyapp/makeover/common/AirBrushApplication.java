/*
 * Application class that reads a flag once when the base context attaches, starts multidex
 * installation, and hands startup work to AppStartupManager in onCreate. attachBaseContext always
 * runs before onCreate, so the flag and the dex task are set up before any startup task runs. On a
 * configuration change it reapplies the language and reinitializes BusinessRequests. Low-memory
 * and trim callbacks reach the ImageLoader cache only when the flag is set.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.Context;
import android.content.res.Configuration;

import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.imageloader.ImageLoader;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.AppStartupManager;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.MultiDexInstallTask;

public class AirBrushApplication extends BaseApplication {

    private static String TAG = AirBrushApplication.class.getSimpleName();
    /**
     * Set once in attachBaseContext and never changed; it decides whether memory callbacks touch
     * the ImageLoader cache.
     */
    private boolean imageCacheEnabled;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        imageCacheEnabled = ClickUtils.isImageCacheEnabled(base);
        new MultiDexInstallTask(base).execute();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.print(TAG, "onConfigurationChanged newConfig:" + newConfig);
        // The language is reapplied before BusinessRequests is reinitialized.
        LanguageUtil.applyLanguage(this);
        BusinessRequests.init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppStartupManager.getInstance(this).start();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.print(TAG, "onLowMemory");
        if (imageCacheEnabled) {
            ImageLoader.getInstance().clearMemory(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.print(TAG, "onTrimMemory level:" + level);
        if (imageCacheEnabled) {
            ImageLoader.getInstance().trimMemory(this, level);
        }
    }

}
