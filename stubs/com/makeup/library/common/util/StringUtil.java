// Stand-in for the makeup library's StringUtil.
package com.makeup.library.common.util;

public class StringUtil {

    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    /** A request parameter value: null becomes the empty string. */
    public static String toParam(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
