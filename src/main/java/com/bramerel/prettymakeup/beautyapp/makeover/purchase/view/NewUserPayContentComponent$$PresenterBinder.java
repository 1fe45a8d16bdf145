/*
 * Gives the new-user pay component its presenter: a new GuidePayPresenter is attached to the
 * component as its view and stored in the component's package-private mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.GuidePayPresenter;

public final class NewUserPayContentComponent$$PresenterBinder implements PresenterBinder<NewUserPayContentComponent> {
  @Override
  public void bindPresenter(NewUserPayContentComponent component) {
    GuidePayPresenter presenter = new GuidePayPresenter();
    presenter.attachView(component);
    component.mPresenter = presenter;
  }
}
