/*
 * Wraps a single integer purchase status, fixed once constructed.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

class ReportPurchaseResult {
    val purchaseStatus: Int

    constructor(purchaseStatus: Int) {
        this.purchaseStatus = purchaseStatus
    }

}
