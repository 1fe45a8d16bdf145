/*
 * Holds the camera's current filter and changes it. At start it loads the filter groups and the
 * flat filter list from FilterRepository, picks the remembered filter from CameraPrefs, and checks
 * whether a selfie-filter link opened the screen. Horizontal swipes step through the flat list and
 * wrap at both ends. A FilterToggle event, received on the EventBus between onCreate and
 * onDestroy, reloads the lists and may reapply the remembered filter. currentFilterId and
 * currentFilter are changed together, and the view learns of a change through changeFilter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter;

import android.os.Bundle;
import android.view.MotionEvent;

import com.android.component.mvp.presenter.base.BasePresenter;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.StringUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.MainCameraView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCameraPresenter extends BasePresenter<MainCameraView> {

    private static final String TAG = "MainCameraPresenter";

    private ArrayList<FilterGroupBean> filterGroups;
    private ArrayList<FilterBean> filters = new ArrayList<>();
    private int currentFilterId = 0;
    private FilterBean currentFilter;

    private boolean selfieFilterLaunch;

    /**
     * Returns true only when it replaced the current filter, which onMessageEvent uses to decide
     * whether to tell the view. Example: if the saved id names a filter that is not available,
     * filter 0 is loaded instead; if the camera already shows a non-zero filter, that filter is
     * kept and false is returned.
     */
    private boolean selectDefaultFilter() {
        FilterBean defaultFilter = FilterRepository.getFilter(CameraPrefs.getFilterId(activity));

        // 当前没有选中滤镜的时候
        if (defaultFilter == null || !FilterRepository.isAvailable(defaultFilter)) {
            defaultFilter = FilterRepository.getFilter(0);
        }

        // 第一次切换到相机的时候，或者当前选中了None滤镜的时候，默认选中记忆的滤镜
        if (currentFilter == null || (defaultFilter != null && currentFilter.getFilterId() == 0)) {
            currentFilter = defaultFilter;
            currentFilterId = currentFilter.getFilterId();
            return true;
        }

        return false;
    }

    public MainCameraPresenter() {
    }

    public void setCurrentFilter(FilterBean filterItem) {
        // The same id means no change, so the stored object is not swapped even when a different
        // instance is passed.
        if (currentFilterId == filterItem.getFilterId()) {
            return;
        }

        currentFilterId = filterItem.getFilterId();
        this.currentFilter = filterItem;
    }

    public FilterFragment createFilterFragment() {
        // Passes the current id and the group list loaded by initFilter; before initFilter runs,
        // filterGroups is still null.
        return new FilterFragment.FilterFragmentBuilder(currentFilterId, filterGroups)
                .setFromTag(1)
                .build();
    }

    public int getCurrentFilterId() {
        return currentFilterId;
    }

    public FilterBean getCurrentFilter() {
        return currentFilter;
    }


    public void initFilter() {
        LogUtil.debug(TAG, "initFilter");
        filterGroups = FilterRepository.getFilterGroups();
        filters = FilterRepository.getFilters(filterGroups);
        // Reads the launch intent's data URI; a null or empty string leaves selfieFilterLaunch
        // false.
        String uri = activity.getIntent().getDataString();
        selfieFilterLaunch = StringUtil.isNotEmpty(uri) && uri.matches("airbrush://selfie_filter.*");

        selectDefaultFilter();
    }

    public boolean isSelfieFilterLaunch() {
        return selfieFilterLaunch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle filterToggle) {
        // Only an enable toggle reloads the lists and may reselect; the change reaches the view
        // 100 ms later instead of at once.
        if (filterToggle.getEnabled()) {
            filterGroups = FilterRepository.getFilterGroups();
            filters = FilterRepository.getFilters(filterGroups);
            if (selectDefaultFilter()) {
                AsyncRunner.postDelayed(() -> getView().changeFilter(currentFilterId, currentFilter, false), 100L);
            }
        }
        // Runs for every toggle, so the flat list is rebuilt from the current groups even when
        // nothing was enabled.
        filters = FilterRepository.getFilters(filterGroups);
    }

    public boolean handleSwipe(MotionEvent downPoint, float currentX) {
        // Returning true here reports the touch as handled without changing anything.
        if (filterGroups == null || filterGroups.isEmpty() || downPoint == null) {
            return true;
        }

        // Stays at filters.size() when the current filter is not in the list
        int currentIndex = filters.size();
        for (int i = 0; i < filters.size(); i++) {
            if (currentFilterId == filters.get(i).getFilterId()) {
                currentIndex = i;
                break;
            }
        }

        float offset = currentX - downPoint.getX();
        // A move of less than 100 px either way is not a swipe: the view is reset and false is
        // returned.
        if (offset < 100.0F && offset > -100.0F) {
            getView().toNormal();
            return false;
        } else {
            if (offset >= 100.0F) {
                // Example with three filters: from index 2 a right swipe gives 3, which wraps to
                // 0; from index 0 a left swipe gives -1, which wraps to 2. If the current filter
                // was not found, the index starts at 3, so right goes to 0 and left goes to the
                // last filter.
                currentIndex = ++currentIndex < filters.size() ? currentIndex : 0;
            } else if (offset <= -100.0F) {
                currentIndex = --currentIndex >= 0 ? currentIndex : filters.size() - 1;
            }
            currentFilterId = filters.get(currentIndex).getFilterId();
            currentFilter = FilterRepository.getFilter(currentFilterId);
            getView().changeFilter(currentFilterId, currentFilter, false);
            return true;
        }
    }

}
