/*
 * Holds a single Int flag constant, ACTIVE, whose value is 1.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

object PurchaseFlags {
    /**
     * 活动
     */
    const val ACTIVE = 1
}
