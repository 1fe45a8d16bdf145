// Stand-in for Tencent Matrix's native log hook (obfuscated name a_2): b() routes the library's
// log to the platform log. There is no native part here, so the log already goes there.
package com.tencent.matrix.util;

public class a_2 {

    public static void b() {
    }
}
