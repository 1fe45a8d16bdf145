/*
 * Passes each constructor's arguments straight to its superclass and overrides i() with an empty
 * body that subclasses extend through super.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

public class BaseInitTask extends com.alibaba.android.alpha.m {

    public BaseInitTask(String name, int priority) {
        super(name, priority);
    }

    public BaseInitTask(String name) {
        super(name);
    }

    public BaseInitTask(String name, boolean threadOfMain) {
        super(name, threadOfMain);
    }

    @Override
    public void i() {
    }
}
