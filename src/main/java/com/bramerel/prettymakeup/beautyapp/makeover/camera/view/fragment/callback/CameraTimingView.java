package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.d_2;

public interface CameraTimingView extends d_2{

    /**
     * Seconds is the countdown length; clearTiming cancels a running one.
     */
    void startTimingTakingPicture(int seconds);

    void clearTiming();

    boolean isStartTiming();
}
