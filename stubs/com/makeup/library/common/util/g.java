// Stand-in for the makeup library's obfuscated context holder g: a() is the application context.
package com.makeup.library.common.util;

import android.content.Context;

public class g {

    public static Context a() {
        return AppUtil.getContext();
    }
}
