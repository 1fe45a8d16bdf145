/*
 * Wires a CameraCenterComponent to its presenter: it builds a new CameraCenterPresenter, attaches
 * the component as its view, then stores it in the component's package-visible mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraCenterPresenter;

public final class CameraCenterComponent$$PresenterBinder implements PresenterBinder<CameraCenterComponent> {

    @Override
    public void bindPresenter(CameraCenterComponent host) {

        CameraCenterPresenter presenter = new CameraCenterPresenter();
        presenter.attachView(host);

        host.mPresenter = presenter;
    }
}
