/*
 * Creates a new MyKitBottomPresenter, attaches the component to it as its view and stores it in
 * the component's lateinit mPresenter, so binding must happen before the component's onViewCreated
 * reads that field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import com.android.component.mvp.presenter.binder.PresenterBinder
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter.MyKitBottomPresenter

class `MyKitBottomComponent$$PresenterBinder` : PresenterBinder<MyKitBottomComponent> {
    override fun bindPresenter(viewT: MyKitBottomComponent) {
        val presenter = MyKitBottomPresenter();
        presenter.attachView(viewT)
        viewT.mPresenter = presenter
    }
}
