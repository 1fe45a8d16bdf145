package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.d.c.a_2;

public interface CameraCenterView extends a_2 {
    /**
     * The countdown length is given in whole seconds.
     */
    void showTimeView(int timeSeconds);

    void endTimeView();
}
