/*
 * Base for startup tasks whose i() simply calls loadResources with BaseApplication.a(), on
 * whichever thread calls i(); subclasses put their work in loadResources.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

public abstract class AsyncInitTask extends BaseInitTask {

    public AsyncInitTask(String name) {
        super(name);
    }

    @Override
    public void i() {
        loadResources(BaseApplication.a());
    }

    protected abstract void loadResources(Context appCtx);

    public AsyncInitTask(String name, boolean dependOnUi) {
        super(name, dependOnUi);
    }
}
