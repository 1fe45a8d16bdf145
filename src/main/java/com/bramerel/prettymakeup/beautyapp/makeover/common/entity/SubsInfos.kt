package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

/**
 * The server's view of the user's Google subscription: firstPaymentStatus 1 means a first payment
 * not yet reported, for productId.
 */
class SubsInfos {
    val firstPaymentStatus: Int
    val productId: String?

    constructor(firstPaymentStatus: Int, productId: String?) {
        this.firstPaymentStatus = firstPaymentStatus
        this.productId = productId
    }
}
