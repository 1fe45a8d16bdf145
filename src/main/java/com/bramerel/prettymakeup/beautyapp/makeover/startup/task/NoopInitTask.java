/*
 * ResourceLoadTask whose loadResources does nothing; subclasses such as DeviceInitTask call it and
 * add their own work.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

/**
 * 无操作的资源加载任务
 */
public class NoopInitTask extends ResourceLoadTask {

    public NoopInitTask(String name) {
        super(name);
    }

    @Override
    protected void loadResources(Context appCtx) {
    }
}
