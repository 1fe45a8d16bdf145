/*
 * MvpView that shows a countdown for a seconds value and ends it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.mvp.view.MvpView;

public interface CameraCenterView extends MvpView {
    void showTimeView(int timeSeconds);

    void endTimeView();
}
