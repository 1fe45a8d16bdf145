/*
 * Startup task that runs NoopInitTask's empty loading, then BeautyMagicManager.init;
 * AppStartupManager registers it at low priority and keeps it in its task map.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.beautymagic.BeautyMagicManager;

public class DeviceInitTask extends NoopInitTask {

    public DeviceInitTask(int priority) {
        super(DeviceInitTask.class.getName());
        a(priority);
    }

    @Override
    protected void loadResources(Context appCtx) {
        super.loadResources(appCtx);
        BeautyMagicManager.init(appCtx);
    }
}
