// Stand-in for Tencent Matrix's log (obfuscated name b_2): c(tag, message) logs at info level.
package com.tencent.matrix.util;

import android.util.Log;

public class b_2 {

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }
}
