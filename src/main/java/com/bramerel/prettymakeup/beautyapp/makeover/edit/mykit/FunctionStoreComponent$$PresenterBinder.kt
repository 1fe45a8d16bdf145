/*
 * Creates a FunctionStorePresenter, attaches the component to it as its view, and then stores it
 * in the component's lateinit mPresenter, which must happen before the component touches the
 * presenter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import com.android.component.mvp.presenter.binder.PresenterBinder
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter.FunctionStorePresenter

class `FunctionStoreComponent$$PresenterBinder` : PresenterBinder<FunctionStoreComponent> {
    override fun bindPresenter(component: FunctionStoreComponent) {
        val presenter = FunctionStorePresenter()
        presenter.attachView(component)
        component.mPresenter = presenter
    }
}
