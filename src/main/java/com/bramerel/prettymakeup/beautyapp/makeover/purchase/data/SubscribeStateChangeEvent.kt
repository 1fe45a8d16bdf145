package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

/**
 * @ClassName SubscribeStateChangeEvent
 */
data class SubscribeStateChangeEvent(
    val billingSku: String,
    val state: Int
)
