/*
 * Reports a captured photo to analytics as a set of separate events that describe the shot: one
 * base event, then the active filter, each camera option enabled in preferences, and which camera
 * was used. The caller passes the filter, the view reports front or back, and the rest is read
 * through the activity, so the whole call is dropped when the activity is gone or finishing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraBottomView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

public class CameraBottomPresenter extends BasePresenter<CameraBottomView> {

    public CameraBottomPresenter() {
    }

    public void onPhotoTaken(FilterBean currentFilter) {
        // The preference lookups below need a live activity, so nothing at all is logged once it
        // is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AnalyticsHelper.logEvent("camera_photo_taken");

        int currentFilterId = currentFilter.getFilterId();
        // Id 0 is logged as the no-filter event; any other id is sent as a parameter, e.g. filter
        // 12 sends filter_id "12".
        if (currentFilterId == 0) {
            AnalyticsHelper.logEvent("camera_photo_taken_filter_none");
        } else {
            AnalyticsHelper.logEventWithParam("camera_photo_taken_filter_used", "filter_id", String.valueOf(currentFilterId));
        }
        if (CameraPrefs.isBlurOn(activity)) {
            AnalyticsHelper.logEvent("camera_photo_taken_blur_on");
        }
        if (CameraPrefs.isVignetteOn(activity)) {
            AnalyticsHelper.logEvent("camera_photo_taken_vignette_on");
        }
        if (CameraPrefs.isGridOn(activity)) {
            AnalyticsHelper.logEvent("camera_photo_taken_grid_on");
        }
        if (ImageSizeHelper.isSaveOriginal(activity)) {
            AnalyticsHelper.logEvent("camera_photo_taken_save_original");
        }
        if (getView().isCameraFront()) {
            AnalyticsHelper.logEvent("camera_photo_taken_front");
        } else {
            AnalyticsHelper.logEvent("camera_photo_taken_back");
        }
    }

}
