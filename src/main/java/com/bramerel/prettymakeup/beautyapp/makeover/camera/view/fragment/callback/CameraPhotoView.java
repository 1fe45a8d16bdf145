/*
 * Capture contract exposed through ComponentBehavior: start and poll a shot, switch dark or light
 * UI, get and set the photo ratio as MTCamera.c_2, signal completion and read the resulting
 * NativeBitmap.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.camera.MTCamera;

public interface CameraPhotoView extends ComponentBehavior {

    void takePicture();

    boolean isTakingPicture();

    void changeToDark();

    void changeToLight();

    void setCurrentPhotoRatio(MTCamera.c_2 ratio);

    MTCamera.c_2 getCurrentPhotoRatio();

    void onTakePictureFinish();

    void changePhotoRatioUI();

    NativeBitmap getResultBitmap();
}
