/*
 * Creates a MagicBeautyPresenter for a BeautyMagicFragment, binds the fragment as the presenter's
 * view, then stores the presenter in the fragment's package-visible mMagicBeautyPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.magic.presenter.MagicBeautyPresenter;

public final class BeautyMagicFragment$$PresenterBinder implements PresenterBinder<BeautyMagicFragment> {
  @Override
  public void bindPresenter(BeautyMagicFragment target) {
    MagicBeautyPresenter presenter =
        new MagicBeautyPresenter();
    presenter.bindView(target);
    target.mMagicBeautyPresenter = presenter;
  }
}
