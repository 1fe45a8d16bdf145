package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeButtonPresenter;

public final class HolidaySubscribeGroupComponent$$PresenterBinder implements PresenterBinder<HolidaySubscribeGroupComponent> {
    @Override
    public void bindPresenter(HolidaySubscribeGroupComponent component) {
        // Each bind creates a new presenter, attaches the component as its view, then
        // stores it on the component.
        SubscribeButtonPresenter p = new SubscribeButtonPresenter();
        p.attachView(component);
        component.mPresenter = p;
    }
}
