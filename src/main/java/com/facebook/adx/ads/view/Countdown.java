package com.facebook.adx.ads.view;

/**
 * A template that counts down once its ad is bound.
 */
public interface Countdown {
    void startCountdown();
}
