package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

import java.io.File;

/** Where the Xlog writer keeps its files: a cache dir, a log dir and a name prefix. */
public class LogUtils2 {

    private static String sLogDir;

    public static void init() {
        Context context = BaseApplication.getApplication();
        File dir = new File(context.getFilesDir(), "xlog");
        dir.mkdirs();
        sLogDir = dir.getAbsolutePath();
    }

    public static String getLogFileName() {
        return sLogDir;
    }

    /** The cache directory Xlog buffers into. */
    public static String a(Context context) {
        File dir = new File(context.getCacheDir(), "xlog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The log file name prefix. */
    public static String c() {
        return "makeup";
    }
}
