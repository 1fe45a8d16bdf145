package com.bramerel.prettymakeup.beautyapp.makeover.common.config;

/**
 * Camera beauty tables: LEVEL_VALUES and BEAUTY_LEVELS give the smoothing 0..100 of beauty level
 * 0..5; SKIN_MODES the face colour of skin tone 0 (natural), 1 (rosy) and 2 (fair).
 */
public final class BeautyLookupTable {
    public static final int[] LEVEL_VALUES = {0, 20, 35, 50, 70, 90};
    public static final int[] BEAUTY_LEVELS = {0, 20, 35, 50, 70, 90};
    public static final float[] SKIN_MODES = {0f, 0.75f, -0.75f};

    private BeautyLookupTable() {
    }
}
