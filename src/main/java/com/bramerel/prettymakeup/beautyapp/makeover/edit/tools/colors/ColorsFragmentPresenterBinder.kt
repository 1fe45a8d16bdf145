/*
 * Builds a ColorsPresenter, attaches the given ColorsFragment as its view and stores it in
 * mColorsPresenter; initData later attaches another one.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import com.android.component.mvp.presenter.binder.PresenterBinder

class `ColorsFragment$$PresenterBinder` : PresenterBinder<ColorsFragment> {

    override fun bindPresenter(t: ColorsFragment) {
        val colorsPresenter = ColorsPresenter()
        colorsPresenter.attachView(t)
        t.mColorsPresenter = colorsPresenter
    }
}
