/*
 * A startup task with threadOfMain false that sets its priority through a(int), then initialises
 * LogUtils2, calls Xlog.a with values from LogUtils2, turns console output off, and installs an
 * Xlog instance into Log.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LogUtils2;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class XlogInitTask extends ContextInitTask2 {

    public XlogInitTask(int priority) {
        super(XlogInitTask.class.getName(), false);
        a(priority);
    }

    @Override
    protected void loadResources(Context context) {
        LogUtils2.init();
        String logFileName = LogUtils2.getLogFileName();
        Xlog.a(true, 2, 0, LogUtils2.a(context), logFileName, LogUtils2.c(), "");
        Xlog.setConsoleLogOpen(false);
        Log.a(new Xlog());
    }
}
