package com.facebook.adx.ads;

public class BaseAdsSdk {
    /**
     * True when the named class is on the class path, so an optional ad SDK can be used.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
