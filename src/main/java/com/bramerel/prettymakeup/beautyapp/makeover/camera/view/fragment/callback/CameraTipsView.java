package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.d_2;

public interface CameraTipsView extends d_2 {

    /**
     * Takes the tip text as it is to be shown.
     */
    void showSecondTips(String tip);

}
