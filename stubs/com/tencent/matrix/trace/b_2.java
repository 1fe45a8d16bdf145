// Stand-in for Tencent Matrix's trace plugin (obfuscated name b_2). No frame or method tracing
// here: start() only marks the plugin started.
package com.tencent.matrix.trace;

public class b_2 extends com.tencent.matrix.b_2.Plugin {

    public b_2(com.tencent.matrix.trace.c.b_2 config) {
    }
}
