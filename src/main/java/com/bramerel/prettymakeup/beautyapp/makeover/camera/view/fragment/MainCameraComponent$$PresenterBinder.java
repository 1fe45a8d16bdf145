/*
 * Creates a new MainCameraPresenter, attaches the given MainCameraComponent to it as its view,
 * then stores it in the host's mPresenter field so the host's own methods can call it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.MainCameraPresenter;

public final class MainCameraComponent$$PresenterBinder implements PresenterBinder<MainCameraComponent> {
  @Override
  public void bindPresenter(MainCameraComponent host) {
    MainCameraPresenter $presenter = new MainCameraPresenter();
    $presenter.attachView( host);
    host.mPresenter = $presenter;
  }
}
