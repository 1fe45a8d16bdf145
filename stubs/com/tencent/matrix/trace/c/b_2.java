// Stand-in for Tencent Matrix's trace settings (obfuscated name b_2), made by its builder b_3:
// the dynamic config, the switches (fps, evil method, anr, startup, ...) and the splash activity.
package com.tencent.matrix.trace.c;

import com.tencent.mrs.plugin.IDynamicConfig;

public class b_2 {

    final IDynamicConfig dynamicConfig;
    final boolean[] switches;
    final String splashActivities;

    private b_2(IDynamicConfig dynamicConfig, boolean[] switches, String splashActivities) {
        this.dynamicConfig = dynamicConfig;
        this.switches = switches;
        this.splashActivities = splashActivities;
    }

    public static class b_3 {
        private IDynamicConfig dynamicConfig;
        private final boolean[] switches = new boolean[6];
        private String splashActivities;

        public b_3 a(IDynamicConfig config) {
            dynamicConfig = config;
            return this;
        }

        public b_3 a(boolean enable) {
            switches[0] = enable;
            return this;
        }

        public b_3 b(boolean enable) {
            switches[1] = enable;
            return this;
        }

        public b_3 c(boolean enable) {
            switches[2] = enable;
            return this;
        }

        public b_3 d(boolean enable) {
            switches[3] = enable;
            return this;
        }

        public b_3 e(boolean enable) {
            switches[4] = enable;
            return this;
        }

        public b_3 f(boolean enable) {
            switches[5] = enable;
            return this;
        }

        public b_3 a(String splashActivities) {
            this.splashActivities = splashActivities;
            return this;
        }

        public b_2 a() {
            return new b_2(dynamicConfig, switches.clone(), splashActivities);
        }
    }
}
