/*
 * Camera preview view contract extending CameraView: callbacks for touch-down, camera open, JPEG
 * capture and its failure, permission denial with or without known security programs, front flash
 * view show and hide, capture start, camera switch, and aspect-ratio or grid-line margin changes;
 * the only query is the flash mode string.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import androidx.annotation.NonNull;

import com.meitu.library.camera.MTCamera;

import java.util.List;

public interface PVCameraView extends CameraView {

    void onTouchDown();


    void onJpegPictureTaken(@NonNull MTCamera camera, MTCamera.h data, @NonNull MTCamera.n cameraInfo);


    void onTakePictureFailed(@NonNull MTCamera camera, MTCamera.h data);


    void onCameraOpenSuccess();

    void onCameraPermissionDeniedByUnknownSecurityPrograms();

    void onCameraPermissionDeniedBySecurityPrograms(List<MTCamera.SecurityProgram> programs);

    void onHideFrontFlashView();

    void onShowFrontFlashView();

    String getFlashMode();

    void onTakePicture(boolean isMultiPicture, boolean isBokehPicture, int filterId);

    void afterSwitchCamera(String flashMode);

    void onAspectRatioChange(MTCamera.c_2 aspectRatio);

    /**
     * Overload of the one above that also passes the top and bottom margins with the ratio.
     */
    void onAspectRatioChange(MTCamera.c_2 aspectRatio, int topMargin, int bottomMargin);

    void onGridLineMarginChange(int topMargin, int bottomMargin);
}
