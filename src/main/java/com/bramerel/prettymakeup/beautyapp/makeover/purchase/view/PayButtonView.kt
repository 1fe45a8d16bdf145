/*
 * MVP view contract for the subscribe button: a presenter pushes per-SubscribeType price texts,
 * total prices, discount labels and whether loading subscriptions succeeded.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view

import com.android.component.mvp.mvp.view.MvpView

interface PayButtonView : MvpView {
    fun setSubscribeText(type: SubscribeGroupComponent.SubscribeType, price: String)

    fun setSubscribeTextTotalPrice(type: SubscribeGroupComponent.SubscribeType, price: String)

    fun onLoadSubscribeSuccess(isSuccess: Boolean)

    fun onSetSubscribeExternalText(subscribeType: SubscribeGroupComponent.SubscribeType, saveText: String, originText: String, offText: String)
}
