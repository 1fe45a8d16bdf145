package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

/**
 * The in-app (one-time) SKUs the server offers, each with the product type it unlocks.
 */
class InAppPurchaseInfos {
    val skuList: List<SkuInfoBean>?

    constructor(skuList: List<SkuInfoBean>?) {
        this.skuList = skuList
    }

    class SkuInfoBean {
        val productId: String
        val productType: String

        constructor(productId: String, productType: String) {
            this.productId = productId
            this.productType = productType
        }
    }
}
