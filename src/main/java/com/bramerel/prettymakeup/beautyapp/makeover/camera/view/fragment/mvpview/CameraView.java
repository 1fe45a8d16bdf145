/*
 * Empty MvpView base shared by the camera views that extend it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.mvp.view.MvpView;

public interface CameraView extends MvpView {
}
