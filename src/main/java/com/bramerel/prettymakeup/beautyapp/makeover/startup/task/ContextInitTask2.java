/*
 * A startup task whose final i() runs the base step and then passes the Context returned by
 * BaseApplication.a() to the subclass's loadResources.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

public abstract class ContextInitTask2 extends BaseInitTask {

    public ContextInitTask2(String name, boolean threadOfMain) {
        super(name, threadOfMain);
    }

    @Override
    public final void i() {
        super.i();
        loadResources(BaseApplication.a());
    }

    protected abstract void loadResources(Context context);
}
