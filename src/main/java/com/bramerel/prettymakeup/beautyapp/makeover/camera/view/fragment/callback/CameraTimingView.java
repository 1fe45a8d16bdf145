/*
 * Countdown contract via ComponentBehavior: start with a seconds count, clear it, or ask whether
 * it runs.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.ComponentBehavior;

public interface CameraTimingView extends ComponentBehavior {

    void startTimingTakingPicture(int seconds);

    void clearTiming();

    boolean isStartTiming();
}
