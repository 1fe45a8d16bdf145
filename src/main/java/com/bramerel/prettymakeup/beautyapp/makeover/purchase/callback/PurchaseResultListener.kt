/*
 * Receives purchase status codes, and loaded goods as an untyped, nullable list.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback

/**
 * 付款结果监听
 */
interface PurchaseResultListener {
    fun onStatus(resultCode: Int)
    fun onGoodsLoaded(status: Int, goods: List<*>?)
}
