// Stand-in for the Meitu base library's app-info helper (obfuscated name a): b() is the app's
// version code.
package com.meitu.library.d.e;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meitu.library.application.BaseApplication;

public class a_2 {
    public static int b() {
        Context context = BaseApplication.a();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
