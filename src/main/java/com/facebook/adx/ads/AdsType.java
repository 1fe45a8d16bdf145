/*
 * Kinds of ad; ScreenAdWrapper logs all its ads as FULL.
 */
package com.facebook.adx.ads;

public enum AdsType {
    BANNER,
    FULL,
    NATIVE
}
