/*
 * Wires a SubscribeGroupComponent to a new SubscribeButtonPresenter by attaching the presenter to
 * the component as its view and storing it in the component's mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeButtonPresenter;

public final class SubscribeGroupComponent$$PresenterBinder implements PresenterBinder<SubscribeGroupComponent> {
  @Override
  public void bindPresenter(SubscribeGroupComponent component) {
    SubscribeButtonPresenter presenter = new SubscribeButtonPresenter();
    presenter.attachView(component);
    component.mPresenter = presenter;
  }
}
