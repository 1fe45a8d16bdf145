/*
 * Startup task whose resource loading does nothing; AppConfigInitTask starts it through
 * AsyncRunner.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

/**
 * 广告 SDK 初始化任务
 */
public class AdsSdkInitTask extends UiInitTask {

    public AdsSdkInitTask() {
        super("AdsSdkInitTask");
    }

    @Override
    protected void loadResources(Context appCtx) {
    }
}
