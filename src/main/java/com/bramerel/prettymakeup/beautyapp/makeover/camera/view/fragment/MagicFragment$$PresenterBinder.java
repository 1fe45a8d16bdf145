/*
 * Creates a fresh CameraMagicPresenter, attaches the fragment as its view, and stores it in
 * mCameraBeautyPresenter, which initView relies on being set.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraMagicPresenter;

public final class MagicFragment$$PresenterBinder implements PresenterBinder<MagicFragment> {

    @Override
    public void bindPresenter(MagicFragment target) {
        CameraMagicPresenter mCameraMagicPresenter = new CameraMagicPresenter();
        mCameraMagicPresenter.attachView(target);
        target.mCameraBeautyPresenter = mCameraMagicPresenter;
    }

}
