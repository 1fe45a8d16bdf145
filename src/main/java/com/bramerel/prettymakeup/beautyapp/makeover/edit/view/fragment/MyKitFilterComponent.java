/*
 * Filter step of the my-kit editor, built on BaseMyKitEffectComponent with a FilterPresenter. It
 * reads its FilterBean from the fragment arguments and hands the GL surface, bitmap and sizes to
 * the presenter in bind. Between onCreate and onDestroy it is registered on the default EventBus.
 * Each FilterSelectEvent applies the chosen filter through the presenter and moves the seek bar to
 * the presenter's progress. The no-face callback is left empty.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.FilterSelectEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitFilterEffectView;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.presenter.filter.FilterPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的美妆--滤镜
 */
public class MyKitFilterComponent extends BaseMyKitEffectComponent<FilterPresenter, FilterBean> implements MyKitFilterEffectView {
    private static final String TAG = "MyKitFilterComponent";

    @Override
    protected void onFaceEmptyCallback() {

    }

    @Override
    protected MyKitMenuFragment.DisplayTypeEnum displayType() {
        return MyKitMenuFragment.DisplayTypeEnum.FILTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so selection events only reach this
        // component while it exists; registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterSelectEvent event) {
        if (event.filter != null) {
            // Events are dropped when no presenter is bound or the fragment is detached, so the
            // seek bar is never touched then.
            if (mPresenter != null && isAdded()) {
                mPresenter.applyFilter(event.position, event.filter);
                // Read after applyFilter so the bar shows the strength of the filter just applied.
                seekBar.setProgress(mPresenter.getProgress());
            }
        }
    }

    @Override
    protected FilterBean initDATA(Bundle arguments) {
        // arguments must be non-null and hold the bean under this key.
        return arguments.getParcelable("tag_mykit_filter_bean");
    }

    @Override
    protected int getTitle() {
        return R.string.edit_main_filter;
    }

    @Override
    protected void bind(MTGLSurfaceView surfaceView, NativeBitmap nativeBitmap, FilterBean data, int heightPx, int widthPx) {
        mPresenter.bindEffect(getContext(), surfaceView, nativeBitmap, data, heightPx, widthPx);
    }
}
