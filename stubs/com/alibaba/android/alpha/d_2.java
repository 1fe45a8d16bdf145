// Stand-in for the alpha framework's process helper (obfuscated name d_2): c(context) tells
// whether this is the app's main process (the process named after the package).
package com.alibaba.android.alpha;

import android.app.Application;
import android.content.Context;

public class d_2 {

    public static boolean c(Context context) {
        String process = Application.getProcessName();
        return process == null || process.equals(context.getPackageName());
    }
}
