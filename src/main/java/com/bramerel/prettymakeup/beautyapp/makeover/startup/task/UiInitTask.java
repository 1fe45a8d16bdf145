/*
 * Fixes threadOfMain to true, so subclasses supply only a name.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

public abstract class UiInitTask extends ContextInitTask2 {

    public UiInitTask(String name) {
        super(name, true);
    }
}
