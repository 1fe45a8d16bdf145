// Stand-in for the Meitu base library's display helper (obfuscated name a): dp/px and screen size
// from the platform's DisplayMetrics.
package com.meitu.library.d.g;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class a_2 {
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** Density (px per dp). */
    public static float a(Context context) {
        return metrics(context).density;
    }

    /** dp to px, rounded. */
    public static int b(float dp) {
        return b(null, dp);
    }

    public static int b(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /** Screen height in px. */
    public static int d(Context context) {
        return metrics(context).heightPixels;
    }

    /** Screen width in px. */
    public static int e(Context context) {
        return metrics(context).widthPixels;
    }

    /** Screen height in px. */
    public static int i() {
        return metrics(null).heightPixels;
    }

    /** Screen width in px. */
    public static int j() {
        return metrics(null).widthPixels;
    }
}
