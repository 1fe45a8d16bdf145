// Stand-in for the Meitu base library's Debug logger, under the short names its callers use:
// h/j (tag, message) debug lines; b(throwable) or b(tag, throwable) error lines.
package com.meitu.library.util.Debug;

import android.util.Log;

public class Debug {

    public static void h(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void j(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void b(Throwable e) { Log.e("Debug", Log.getStackTraceString(e)); }
    public static void b(String tag, Throwable e) { Log.e(tag, Log.getStackTraceString(e)); }
}
