/*
 * Event value carrying only whether membership has been paid.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

data class MembershipEvent(
    val isMenbershipPaid: Boolean
)
