/*
 * Declares MyKitBottomView, a view contract that adds no members to MvpView.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view

import com.android.component.mvp.mvp.view.MvpView

interface MyKitBottomView:MvpView{

}
