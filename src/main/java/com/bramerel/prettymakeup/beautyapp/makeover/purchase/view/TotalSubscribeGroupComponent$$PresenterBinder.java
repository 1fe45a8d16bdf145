/*
 * Creates a new SubscribeButtonPresenter, attaches the given TotalSubscribeGroupComponent as its
 * view and stores it in the component's mPresenter field, so each bindPresenter call yields its
 * own presenter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeButtonPresenter;

public final class TotalSubscribeGroupComponent$$PresenterBinder implements PresenterBinder<TotalSubscribeGroupComponent> {
  @Override
  public void bindPresenter(TotalSubscribeGroupComponent component) {
    SubscribeButtonPresenter presenter = new SubscribeButtonPresenter();
    presenter.attachView(component);
    component.mPresenter = presenter;
  }
}
