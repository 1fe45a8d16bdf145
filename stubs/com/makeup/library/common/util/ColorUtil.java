// Stand-in for the makeup library's ColorUtil.
package com.makeup.library.common.util;

import android.graphics.Color;

public class ColorUtil {

    /** The colour with its alpha set to the given fraction (0..1). */
    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
