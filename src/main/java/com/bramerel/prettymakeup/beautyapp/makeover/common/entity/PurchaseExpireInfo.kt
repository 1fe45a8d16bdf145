/*
 * Pairs an order ID with a Long expiry time, both fixed at construction.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

class PurchaseExpireInfo {
    val orderId: String
    val purchaseExpireTime: Long


    constructor(orderId: String, purchaseExpireTime: Long) {
        this.orderId = orderId
        this.purchaseExpireTime = purchaseExpireTime
    }

}
