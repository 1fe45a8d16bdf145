// Stand-in for the Meitu imaging SDK's NDebug log helper.
package com.meitu.core.types;

import android.util.Log;

public class NDebug {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
