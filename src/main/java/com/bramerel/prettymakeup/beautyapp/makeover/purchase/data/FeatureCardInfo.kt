/*
 * Immutable card record: image and icon as Int ids, group and card names, and purchase type.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.data

data class FeatureCardInfo(
    val image: Int,
    val icon: Int,
    val groupName: String,
    val cardName: String,
    val purchaseType: PurchaseInfo.PurchaseType
)
