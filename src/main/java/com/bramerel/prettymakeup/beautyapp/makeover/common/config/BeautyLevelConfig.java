package com.bramerel.prettymakeup.beautyapp.makeover.common.config;

/** Real-time beauty values by level: smoothing 0..100 per level 0..5, face colour per tone 0..2. */
public final class BeautyLevelConfig {
    public static final int[] SMOOTH_LEVELS = {0, 20, 35, 50, 70, 90};
    public static final float[] FACE_COLOR_ALPHAS = {0f, 0.75f, -0.75f};

    private BeautyLevelConfig() {
    }
}
