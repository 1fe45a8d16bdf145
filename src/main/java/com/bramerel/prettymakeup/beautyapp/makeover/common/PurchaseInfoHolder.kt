package com.bramerel.prettymakeup.beautyapp.makeover.common

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseInfo

class PurchaseInfoHolder {
    /**
     * Starts empty; purchases are added and removed by sku.
     */
    var purchaseInfos: MutableMap<String, ReportPurchaseInfo> = HashMap()
}
