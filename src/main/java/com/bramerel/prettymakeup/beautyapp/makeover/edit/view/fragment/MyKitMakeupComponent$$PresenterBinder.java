/*
 * Creates a MakeupPresenter, attaches the target component as its view, and stores it in
 * mPresenter for the component to use.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.presenter.MakeupPresenter;

public final class MyKitMakeupComponent$$PresenterBinder implements PresenterBinder<MyKitMakeupComponent> {
	@Override
	public void bindPresenter(MyKitMakeupComponent target) {
		MakeupPresenter presenter = new MakeupPresenter();
		presenter.attachView(target);
		target.mPresenter = presenter;
	}
}
