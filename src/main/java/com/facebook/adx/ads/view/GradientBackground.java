package com.facebook.adx.ads.view;

/**
 * A template whose background is a gradient between two colours.
 */
public interface GradientBackground {
    void setBackgroundGradient(int startColor, int endColor);
}
