package com.bramerel.prettymakeup.beautyapp.makeover.init;

import android.app.Activity;

import com.makeup.library.common.util.LogUtil;

/**
 * Per-launch statistics set-up for the first screen: the launch is recorded in the log with the
 * screen that started it.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        LogUtil.d("ActivityInitializer", "launch from " + activity.getClass().getSimpleName()
                + (activity.getIntent() != null ? " " + activity.getIntent().getAction() : ""));
    }
}
