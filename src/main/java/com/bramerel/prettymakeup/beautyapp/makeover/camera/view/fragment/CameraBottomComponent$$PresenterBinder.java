/*
 * Wires a new CameraBottomPresenter to a CameraBottomComponent: the presenter gets the component
 * as its view, then is stored in the component's package-visible mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraBottomPresenter;

public final class CameraBottomComponent$$PresenterBinder implements PresenterBinder<CameraBottomComponent> {

    @Override
    public void bindPresenter(CameraBottomComponent host) {
        CameraBottomPresenter presenter = new CameraBottomPresenter();
        presenter.attachView(host);
        host.mPresenter = presenter;
    }
}
