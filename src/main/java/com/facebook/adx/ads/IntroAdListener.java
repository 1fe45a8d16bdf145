/*
 * Callbacks of an intro ad: ready, timed out, closed, or moving on.
 */
package com.facebook.adx.ads;

public interface IntroAdListener {
    void onAdReady();

    void onTimeout();

    void onAdClose();

    void onNext();
}
