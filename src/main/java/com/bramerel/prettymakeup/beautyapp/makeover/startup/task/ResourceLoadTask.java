/*
 * A startup task built with threadOfMain false whose final i() logs, then passes the Context from
 * BaseApplication.a() to loadResources; unlike ContextInitTask2, it never calls super.i().
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

public abstract class ResourceLoadTask extends BaseInitTask {
    private static final String TAG = "ResourceLoadTask";

    public ResourceLoadTask(String name) {
        super(name, false);
    }

    @Override
    public final void i() {
        com.makeup.library.common.util.LogUtil.d(TAG, "load resource...");
        loadResources(BaseApplication.a());
    }

    protected abstract void loadResources(Context context);

}
