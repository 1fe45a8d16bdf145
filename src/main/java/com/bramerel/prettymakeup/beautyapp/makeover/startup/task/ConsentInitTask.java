/*
 * Async startup task, run last in startInitTasks, that switches on GDPR status for four named
 * analytics services before initialising LanguageUtil.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.makeup.library.common.util.LanguageUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GdprStatus;

public class ConsentInitTask extends AsyncInitTask {

    public ConsentInitTask() {
        super(ConsentInitTask.class.getName());
    }

    @Override
    protected void loadResources(Context appCtx) {
        /** GDPR 应用场景打开 **/
        GdprStatus.setEnabled("MTAnalytis", true);
        GdprStatus.setEnabled("Fabric", true);
        GdprStatus.setEnabled("AppsFlyer", true);
        GdprStatus.setEnabled("Flurry", true);
        // Language setup runs after the GDPR flags are set.
        LanguageUtil.init(appCtx);
    }
}
