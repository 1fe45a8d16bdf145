// Stand-in for the Meitu base library's BaseApplication: an Application that keeps itself in a
// static field from attachBaseContext on, for the static accessors its callers use.
package com.meitu.library.application;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Application sApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplication = this;
    }

    public static Application a() {
        return sApplication;
    }

    public static Application b() {
        return sApplication;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Application getInstance() {
        return sApplication;
    }
}
