package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.d.c.a_2;

public interface CameraBottomView extends a_2 {
    /**
     * Answers whether the camera in use faces front.
     */
    boolean isCameraFront();
}
