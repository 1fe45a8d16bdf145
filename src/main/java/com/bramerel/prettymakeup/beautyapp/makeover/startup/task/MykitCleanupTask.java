package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;

/**
 * Starts loading the makeup looks (the shipped ones, then the server's), which MyKitManager expects
 * under way when it checks the kit's makeup entries, and loads MyKitManager functions after the base
 * hook runs. The priority goes to a(int) unchanged.
 */
public class MykitCleanupTask extends NoopInitTask {

    public MykitCleanupTask(int priority) {
        super(MykitCleanupTask.class.getName());
        a(priority);
    }

    @Override
    protected void a(Context context) {
        super.a(context);
        MakeupDataManager.getInstance().loadData();
        MyKitManager.getInstance().loadFunctions();
    }
}
