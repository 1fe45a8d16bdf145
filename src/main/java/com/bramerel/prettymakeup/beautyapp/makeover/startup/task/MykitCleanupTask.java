package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;

/**
 * Loads MyKitManager functions after the base hook runs. The priority goes to a(int) unchanged.
 */
public class MykitCleanupTask extends NoopInitTask {

    public MykitCleanupTask(int priority) {
        super(MykitCleanupTask.class.getName());
        a(priority);
    }

    @Override
    protected void a(Context context) {
        super.a(context);
        MyKitManager.getInstance().loadFunctions();
    }
}
