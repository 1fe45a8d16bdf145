// Stand-in for the alpha framework's error log (obfuscated name b_2): a(throwable) logs it.
package com.alibaba.android.alpha;

import android.util.Log;

public class b_2 {

    public static void a(Throwable e) {
        Log.e("alpha", Log.getStackTraceString(e));
    }
}
