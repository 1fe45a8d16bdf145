/*
 * Wraps a single integer payment status, fixed once constructed.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

class IAPInfoResult {
    val paymentStatus: Int

    constructor(paymentStatus: Int) {
        this.paymentStatus = paymentStatus
    }

}
