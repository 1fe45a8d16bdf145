/*
 * Converts dp to whole pixels with the screen density, rounding to nearest. At density 1.5, 10 dp
 * gives 15.5, which becomes 15.
 */
package com.facebook.adx.commons;

import android.content.Context;

public class Convert {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
