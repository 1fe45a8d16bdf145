/*
 * MVP view contract for purchase outcomes: a SKU just bought, a SKU already owned, and a toast
 * given by Int resource id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase

import com.android.component.mvp.mvp.view.MvpView

interface PurchaseView : MvpView {

    /**
     * 购买成功
     * @param billingSku：sku
     */
    fun onBuyGoodsSuccess(billingSku: String)

    /**
     * 购买过了
     * @param billingSku：sku
     */
    fun onOwnedGoods(billingSku: String)

    fun showToast(strRes: Int)
}
