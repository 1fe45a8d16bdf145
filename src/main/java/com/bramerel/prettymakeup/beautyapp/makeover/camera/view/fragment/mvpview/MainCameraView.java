/*
 * MvpView for the main camera: changing the filter with its alpha and a preload flag, a toNormal
 * call, and a query for whether a capture is in progress.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.mvp.view.MvpView;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

public interface MainCameraView extends MvpView {
    void changeFilter(int filterAlpha, FilterBean filterBean, boolean isPreLoad);

    void toNormal();

    boolean isTakingPicture();
}
