// Stand-in for Tencent Mars' xlog Log facade: a(xlog) installs the writer used from then on.
package com.tencent.mars.xlog;

public class Log {

    private static volatile Xlog sImpl;

    public static void a(Xlog impl) {
        sImpl = impl;
    }
}
