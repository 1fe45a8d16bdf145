/*
 * Builds a new MakeupEditPresenter for an edit activity, attaches the activity as its view, and
 * stores it in the activity's package-private mPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.editing.presenter.MakeupEditPresenter;

public final class MakeupEditActivity$$PresenterBinder implements PresenterBinder<MakeupEditActivity> {
  @Override
  public void bindPresenter(MakeupEditActivity actor) {
      MakeupEditPresenter presenter = new MakeupEditPresenter();
    presenter.attachView(actor);
    actor.mPresenter = presenter;
  }
}
