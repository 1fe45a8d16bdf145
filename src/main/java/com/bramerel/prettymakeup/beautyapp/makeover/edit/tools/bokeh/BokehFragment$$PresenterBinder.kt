/*
 * Builds a new BokehPresenterImpl, attaches the fragment as its view, and stores it in the
 * fragment's mBokehPresenter field.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh

import com.android.component.mvp.presenter.binder.PresenterBinder

class `BokehFragment$$PresenterBinder` : PresenterBinder<BokehFragment> {
    override fun bindPresenter(fragment: BokehFragment) {
        val impl = BokehPresenterImpl()
        impl.attachView(fragment)
        fragment.mBokehPresenter = impl
    }
}
