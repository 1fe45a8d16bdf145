/*
 * Async startup task, registered by AppStartupManager at highest priority with dependOnUi false.
 * It initialises AppPreferences and ViewUtil, asks for the default WebView user agent without
 * keeping the result, and then passes an AdsSdkInitTask to AsyncRunner.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meitu.library.application.BaseApplication;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;

import java.util.Map;

/**
 * App 配置初始化任务
 */
public class AppConfigInitTask extends AsyncInitTask {

    private String appsFlyerKey; //AppsFlyer发布key
    private static final String TAG = "AppConfigAsyncTask";

    public AppConfigInitTask(int priority, String appsFlyerKey) {
        super(AppConfigInitTask.class.getName(), false);
        a(priority);
        this.appsFlyerKey = appsFlyerKey;
    }

    private void prepareConfigListeners(Context appCtx) {
        new Object() {

            public void onSuccess(String result) {
            }

            public void onSuccess(Map<String, String> data) {
            }

            public void onFailure(String error) {
            }

            public void onFailure(Map<String, String> data) {
            }
        };

    }

    @Override
    protected void loadResources(Context appCtx) {
        //配置 APP 相关
        AppPreferences.getInstance();
        AppPreferences.initConfig(BaseApplication.a());
        ViewUtil.prepare();
        // Failures in listener setup or in the user agent lookup are only logged, so the ads task
        // is still queued.
        try {
            //配置 APP 监听
            prepareConfigListeners(appCtx);
            // From API 17 the static getDefaultUserAgent is available; older devices build a
            // WebView to read the string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WebSettings.getDefaultUserAgent(appCtx);
            } else {
                new WebView(appCtx).getSettings().getUserAgentString();
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
        //执行广告初始化
        AsyncRunner.execute(() -> {
            new AdsSdkInitTask().i();
        });
    }
}
