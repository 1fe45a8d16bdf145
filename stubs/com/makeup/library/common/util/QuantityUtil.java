// Stand-in for the makeup library's QuantityUtil: the unit word shown after a count of days ("1 day",
// "4 days"), from the "quantity_days" plurals resource in the app's language; the given unit when the
// app has no such resource.
package com.makeup.library.common.util;

import android.content.Context;

public class QuantityUtil {

    public static String getQuantityText(int count, String unit) {
        Context context = AppUtil.getContext();
        int resId = context.getResources().getIdentifier("quantity_days", "plurals", context.getPackageName());
        if (resId == 0) {
            return unit == null ? "" : unit;
        }
        return context.getResources().getQuantityString(resId, count);
    }
}
