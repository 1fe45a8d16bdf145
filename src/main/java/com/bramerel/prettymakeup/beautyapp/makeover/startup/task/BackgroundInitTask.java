package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

/**
 * Base for tasks whose work runs off the UI: i() hands loadResources the application context.
 */
public abstract class BackgroundInitTask extends BaseInitTask {

    public BackgroundInitTask(String name, boolean threadOfMain) {
        super(name, threadOfMain);
    }

    @Override
    public void i() {
        super.i();
        loadResources(BaseApplication.a());
    }

    protected abstract void loadResources(Context appCtx);
}
