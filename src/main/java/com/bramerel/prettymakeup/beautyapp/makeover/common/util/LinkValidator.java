package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

/** The app's own links use the "airbrush://" scheme; anything else is a web link. */
public class LinkValidator {

    public static final String APP_SCHEME = "airbrush://";

    public static boolean isAppScheme(String url) {
        return url != null && url.startsWith(APP_SCHEME);
    }

    public static boolean isAppLink(String url) {
        return isAppScheme(url);
    }

    public static boolean isValidLink(String url) {
        return isAppScheme(url);
    }
}
