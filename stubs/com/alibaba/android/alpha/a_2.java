// Stand-in for the alpha framework's log switch (obfuscated name a_2): a(on) turns its logging on.
package com.alibaba.android.alpha;

public class a_2 {

    static volatile boolean sLog;

    public static void a(boolean on) {
        sLog = on;
    }
}
