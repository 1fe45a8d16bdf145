package com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback

/**
 * 支付回调
 */
interface PurchaseCallback {

    /**
     * 支付完成
     */
    fun onPurchaseCompleted()

    /**
     * 支付失败
     */
    fun onPurchaseFailed()
}
