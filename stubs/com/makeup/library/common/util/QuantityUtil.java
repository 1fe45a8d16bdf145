// Stand-in for the makeup library's QuantityUtil: the unit word shown after a count.
package com.makeup.library.common.util;

public class QuantityUtil {

    public static String getQuantityText(int count, String unit) {
        return unit == null ? "" : unit;
    }
}
