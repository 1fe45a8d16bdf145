package com.facebook.adx.ads.wrapper;

/**
 * Template sizes of banner and native ads; the name is also sent as the house-ad type.
 */
public enum AdSize {
    ICON,
    SMALL,
    SIMPLE,
    MEDIUM,
    LARGER,
    FULL,
    BANNER
}
