package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

/**
 * Marks the pay screen's title banner, so other components can find it with findBehavior.
 */
public interface PayBannerBehavior {
}
