/*
 * Wraps a PurchaseExpireInfo list; the reference is fixed, yet the entries remain mutable.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

class PurchaseExpireResultInfos {
    val orderExpireInfos: MutableList<PurchaseExpireInfo>
    constructor(orderExpireInfos: MutableList<PurchaseExpireInfo>) {
        this.orderExpireInfos = orderExpireInfos
    }
}
