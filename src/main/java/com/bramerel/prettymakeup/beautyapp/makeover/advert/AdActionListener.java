package com.bramerel.prettymakeup.beautyapp.makeover.advert;

/**
 * Hears what happens to an ad: loaded or failed, then shown and closed. Every step is optional.
 */
public interface AdActionListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(String error) {
    }

    default void onAdShow() {
    }

    default void onAdClose(String adId) {
    }
}
