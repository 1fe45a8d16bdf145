// Stand-in for the makeup library's UrlUtil.
package com.makeup.library.common.util;

import android.webkit.URLUtil;

public class UrlUtil {

    public static boolean isValid(String url) {
        return url != null && !url.isEmpty() && URLUtil.isValidUrl(url);
    }
}
