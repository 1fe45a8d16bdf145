// Stand-in for the makeup library's LogUtil: every form its callers use, all (tag, message)
// written to android.util.Log; a Throwable message is logged with its stack trace.
package com.makeup.library.common.util;

import android.util.Log;

public class LogUtil {

    private static void write(int priority, String tag, Object msg) {
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        Log.println(priority, tag == null || tag.isEmpty() ? "LogUtil" : tag, text);
    }

    public static void log(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void print(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void d(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void debug(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void a(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void b(String tag, Object msg) { write(Log.DEBUG, tag, msg); }
    public static void verbose(String tag, Object msg) { write(Log.VERBOSE, tag, msg); }
    public static void i(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void info(String tag, Object msg) { write(Log.INFO, tag, msg); }
    public static void warn(String tag, Object msg) { write(Log.WARN, tag, msg); }
    public static void e(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void error(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void printError(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void exception(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void logException(String tag, Object msg) { write(Log.ERROR, tag, msg); }
    public static void logThrowable(String tag, Object msg) { write(Log.ERROR, tag, msg); }
}
