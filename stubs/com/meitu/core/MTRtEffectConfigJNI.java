// Stand-in for the Meitu real-time effect native loader: there is no native library to load here.
package com.meitu.core;

import android.content.Context;

public class MTRtEffectConfigJNI {
    public enum MTRtEffectLogLevel {
        MTRTEFFECT_LOG_LEVEL_ALL, MTRTEFFECT_LOG_LEVEL_NONE
    }

    public static void loadLibrary() {
    }

    public static void ndkInit(Context context) {
    }

    public static void setLogLevel(MTRtEffectLogLevel level) {
    }
}
