// Stand-in for the makeup library's AppUtil: the application context and package name.
package com.makeup.library.common.util;

import android.content.Context;

import com.meitu.library.application.BaseApplication;

public class AppUtil {

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
