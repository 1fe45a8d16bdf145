package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.d.c.a_2;

/**
 * Declares nothing itself; PVCameraView and TakePhotoView extend it.
 */
public interface CameraView extends a_2 {
}
