package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

/**
 * @ClassName PurchaseEvent
 */
data class PurchaseEvent(
    val purchaseType: PurchaseInfo.PurchaseType,
    val eventMode: Int?
)
