package com.bramerel.prettymakeup.beautyapp.makeover.common

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseInfo

class PurchaseInfoHolder {
    /**
     * Starts empty. The Map type is read-only, so the contents change only when a whole new map is
     * assigned.
     */
    var purchaseInfos: Map<String, ReportPurchaseInfo> = HashMap()
}
