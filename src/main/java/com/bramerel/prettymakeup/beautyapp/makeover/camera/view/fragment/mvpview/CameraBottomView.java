/*
 * MvpView exposing one query: whether the camera is front-facing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.mvp.view.MvpView;

public interface CameraBottomView extends MvpView {
    boolean isCameraFront();
}
