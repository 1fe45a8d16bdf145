/*
 * Declares what a camera filter component exposes through ComponentBehavior: showing, hiding and
 * querying the filter panel and its animation state, the filter popup and settings window, the
 * zoom display, grid lines, fling handling and a takePicture trigger.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import android.view.MotionEvent;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

public interface CameraFilterView extends ComponentBehavior {

    void showFilterFragment();

    void hideFilterFragment();

    boolean isFilterFragmentShow();

    boolean isFilterLocked();

    FilterBean getCurrentFlterBean();

    boolean isInCameraAnim();

    boolean hideFilterMaybe();

    void startOpenCameraAnimation();

    void removeFilterMorePopWindow();

    void showFilterMorePopWindow();

    void showOrHideCameraSettingWindow();

    boolean isFilterFragmentAnim();

    /**
     * The current zoom value comes first and the maximum second.
     */
    void setCameraZoomer(float cureentZoomValue, float maxZoomValue);

    void hideCameraZoomer();

    void takePicture();

    boolean isFilterSaveIntercepted();

    /**
     * Top margin first, then bottom.
     */
    void setGridLineMargin(int topMargin, int bottomMargin);

    void showOrHideGridLine(boolean show);

    /**
     * Receives both MotionEvents of a fling in one call.
     */
    void handleFlingTouchEvent(MotionEvent e1, MotionEvent e2);
}
