package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view

import com.android.component.mvp.mvp.view.MvpView

/**
 * One tab of the My Kit store grid.
 */
interface FunctionStorePagerView : MvpView {
    fun showLoading()

    fun dismissLoading()

    fun refreshPage(isEmpty: Boolean)

    fun notifyItem(indexOf: Int)
}
