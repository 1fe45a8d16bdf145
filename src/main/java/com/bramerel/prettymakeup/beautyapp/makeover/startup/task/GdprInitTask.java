/*
 * Startup task that runs onGdprAccepted when GDPRConfig is enabled, then switches on all GDPR
 * statuses and registers the crash handler.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.common.CrashHandler;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GDPRConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GdprStatus;

public class GdprInitTask extends UiInitTask {

    public GdprInitTask() {
        super(GdprInitTask.class.getName());
    }

    @Override
    protected void loadResources(Context appCtx) {
        if (GDPRConfig.getInstance().isEnabled()) {
            onGdprAccepted(appCtx);
        }

        // These two steps run whether or not GDPRConfig is enabled; onGdprAccepted is empty.
        GdprStatus.setAllEnabled(true);
        CrashHandler.Companion.getGetInstance().register();
    }

    private void onGdprAccepted(Context appCtx) {
    }
}
