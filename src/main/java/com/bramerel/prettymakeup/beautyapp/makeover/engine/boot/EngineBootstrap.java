package com.bramerel.prettymakeup.beautyapp.makeover.engine.boot;

import com.makeup.library.common.util.LogUtil;

/**
 * Boots the render engine once per process. The engine's native parts are stand-ins here, so
 * booting only marks it ready.
 */
public class EngineBootstrap {

    private static volatile boolean sBooted;

    public static synchronized void init() {
        if (!sBooted) {
            sBooted = true;
            LogUtil.d("EngineBootstrap", "engine ready");
        }
    }
}
