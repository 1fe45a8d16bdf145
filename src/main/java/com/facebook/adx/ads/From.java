package com.facebook.adx.ads;

/**
 * Where an ad was requested from; only INAPP requests are logged to the server.
 */
public enum From {
    INAPP,
    NONE
}
