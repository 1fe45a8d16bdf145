package com.bramerel.prettymakeup.beautyapp.makeover.listener;

/**
 * Told when an animation has finished.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd();
}
