/*
 * Called when the guide's skip button is tapped, instead of finishing the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

public interface GuideCallback {
    void onSkip();
}
