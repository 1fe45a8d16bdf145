/*
 * Creates a FilterPresenter, attaches the target component as its view, and stores it in
 * mPresenter, which the component's event handler and bind rely on.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.presenter.filter.FilterPresenter;

public final class MyKitFilterComponent$$PresenterBinder implements PresenterBinder<MyKitFilterComponent> {
	@Override
	public void bindPresenter(MyKitFilterComponent target) {
		FilterPresenter presenter = new FilterPresenter();
		presenter.attachView(target);
		target.mPresenter = presenter;
	}
}
