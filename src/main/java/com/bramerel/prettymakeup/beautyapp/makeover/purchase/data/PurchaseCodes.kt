package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

/**
 * 付款code
 */
object PurchaseCodes {
    /**
     * 默认
     */
    const val NONE = -1

    /**
     * 购买
     */
    const val BUY = 7

    /**
     * 已购买
     */
    const val OWNED = 8

    /**
     * 恢复订阅
     */
    const val RESTORE = 9
}
