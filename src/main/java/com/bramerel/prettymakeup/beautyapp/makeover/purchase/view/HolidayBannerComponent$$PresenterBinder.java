/*
 * Creates a HolidayBannerPresenter, attaches the given component as its view and stores it in the
 * component's mPresenter field, which therefore cannot be private.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.presenter.binder.PresenterBinder;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.HolidayBannerPresenter;

public final class HolidayBannerComponent$$PresenterBinder implements PresenterBinder<HolidayBannerComponent> {
    @Override
    public void bindPresenter(HolidayBannerComponent bindea) {
        HolidayBannerPresenter presenter = new HolidayBannerPresenter();
        presenter.attachView(bindea);
        bindea.mPresenter = presenter;
    }
}
