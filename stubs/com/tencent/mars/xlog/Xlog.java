// Stand-in for Tencent Mars' Xlog (native file logger). No native writer here: a(...) records the
// appender settings (open flag, level, mode, cache dir, log dir, name prefix, key) and the
// instance writes through android.util.Log when the console is open.
package com.tencent.mars.xlog;

public class Xlog {

    static volatile boolean sConsoleOpen = true;
    static volatile int sLevel;
    static volatile String sLogDir;

    public static void a(boolean open, int level, int mode, String cacheDir, String logDir, String prefix, String pubKey) {
        sLevel = level;
        sLogDir = open ? logDir : null;
    }

    public static void setConsoleLogOpen(boolean open) {
        sConsoleOpen = open;
    }

    void write(int priority, String tag, String msg) {
        if (sConsoleOpen && priority >= sLevel) {
            android.util.Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
