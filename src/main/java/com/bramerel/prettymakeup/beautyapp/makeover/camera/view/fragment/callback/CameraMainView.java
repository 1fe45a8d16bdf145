/*
 * Declares the main camera component's contract through ComponentBehavior: render and facing
 * queries, manual-mode pause and resume, callbacks for beauty, filter, skin, flash, aspect-ratio
 * and capture changes, direct setters for render, zoom and filter, and a beauty pass on a
 * NativeBitmap whose result arrives through BeautyRenderCallback.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.meitu.core.types.NativeBitmap;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

public interface CameraMainView extends ComponentBehavior {

    boolean isCameraOpenRender();

    boolean isFrontCamera();

    void stopManual();

    void resumeManual();

    void onBeautyLevelChanged(int level);

    void onDarkCornerEnabledChanged(boolean enable);

    void onFocusBlurEnabledChanged(boolean enable);

    void onSwitchCamera();

    /**
     * Carries the filter, its alpha and the beauty level together in one call.
     */
    void onFitlerChanged(FilterBean filterBean, int filterAlpha, int beautyLevelValue);

    void onSkinModeChanged(float progressFloat);

    void onSwitchFlashMode(String flashMode);

    void onSwitchAspectRatio(MTCamera.c_2 aspectRatio);

    void onTakePicture(boolean isMultiPicture, boolean isBokehPicture, int filterId);

    void onFilterAlphaChanged(int value);

    void setMTRenderEnable(boolean enable);

    void setZoom(float value);

    void setFilter(FilterBean filterBean);

    void beautyRender(NativeBitmap nativePhoto, BeautyRenderCallback callback);

    /**
     * Delivers face data together with the source bitmap and a destination bitmap in a single
     * callback.
     */
    interface BeautyRenderCallback{
        void onFaceDataReady(MTFaceData pMTFaceData, NativeBitmap nativeBitmap, NativeBitmap destBitmap);
    }
}
