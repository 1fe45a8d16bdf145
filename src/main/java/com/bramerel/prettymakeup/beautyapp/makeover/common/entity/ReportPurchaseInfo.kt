package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

/**
 * One store purchase as it is reported to the server (and queued until the server has it).
 * isVerifyPurchase marks a report made only to check an order again.
 */
class ReportPurchaseInfo(
    var sku: String = "",
    var token: String = "",
    var orderId: String = "",
    var expireTime: Long = 0L,
    var isVerifyPurchase: Boolean = false
)
