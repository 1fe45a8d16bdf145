// Stand-in for Tencent Matrix's IO canary plugin (obfuscated name b_2). No IO hooks here: start()
// only marks the plugin started.
package com.tencent.matrix.iocanary;

public class b_2 extends com.tencent.matrix.b_2.Plugin {

    public b_2(com.tencent.matrix.iocanary.c.a_2 config) {
    }
}
