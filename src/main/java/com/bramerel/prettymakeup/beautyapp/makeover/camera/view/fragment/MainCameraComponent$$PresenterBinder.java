package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.d.b.c_2;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.MainCameraPresenter;

/**
 * Each bound host gets its own new MainCameraPresenter, handed the host before it is stored in
 * mPresenter.
 */
public final class MainCameraComponent$$PresenterBinder implements c_2<MainCameraComponent> {
  @Override
  public void bindPresenter(MainCameraComponent host) {
    MainCameraPresenter $presenter = new MainCameraPresenter();
    $presenter.a( host);
    host.mPresenter = $presenter;
  }
}
