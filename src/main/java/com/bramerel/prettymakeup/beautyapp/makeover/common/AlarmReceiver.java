/*
 * Receiver that logs every broadcast it gets and restarts the app through ActivityNavigator,
 * whatever the intent's action or extras.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(TAG, "onReceive restartApp ...");
        ActivityNavigator.restartApp(context);
    }

}
