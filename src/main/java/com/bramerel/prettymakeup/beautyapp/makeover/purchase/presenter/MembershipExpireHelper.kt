/*
 * Groups membership-expiry helpers as top-level functions, exposed to Java under the
 * MembershipExpireHelper class name. checkPaidMenbershipStatus receives the purchases. An empty
 * list marks the user as not all-IAP. Otherwise it builds an order-id string, and only a non-empty
 * string leads to a server request. That request sorts the purchases, saves each positive expire
 * time in AppPreferences keyed by order id, then hands off to operationExpirationTime, or to
 * onPurchaseExpireTimeInfosFailed on failure. updateRecentMembershipExpireDate runs the consume
 * check and then posts a PurchaseHelper event on the default EventBus.
 */
@file:JvmName("MembershipExpireHelper")

package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import com.makeup.library.http.DataModel
import com.makeup.library.common.util.LogUtil
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PurchaseDateComparator
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PurchaseExpireResultInfos
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseHelper
import java.util.Collections
import org.greenrobot.eventbus.EventBus

/**
 * Global membership validity period management tool
 */
private const val RENEW_SHOW_TIME: Long = 7 * 24 * 60 * 60 * 1000L // A week

/**
 * Returns the most recent membership expire date
 */
fun getRecentMembershipExpireDate(): Long {
    // Reads the stored value from PurchaseManager; nothing is computed here.
    return PurchaseManager.getMembershipExpireDate()
}

private fun sortForMembershipPurchase() {
    // Sorts the list returned by getPurchases in place using PurchaseDateComparator.
    Collections.sort(PurchaseManager.getPurchases(), PurchaseDateComparator())
}

fun updateRecentMembershipExpireDate() {
    checkAndConsumeMembershipPurchase()
    // Posted after the consume check so that subscribers reading membership state see its result.
    EventBus.getDefault().post(PurchaseHelper())
}

private fun requestPurchaseExpireTimeInfosFromServer(orderIds: String) {
    // Exceptions thrown while sorting or sending the request go to the same failure handler as an
    // unsuccessful response.
    try {
        sortForMembershipPurchase()
        LogUtil.e("PurchaseManager", "getPurchaseExpireTimeFromServer")
        BusinessRequests.fetchPurchaseExpireTime(orderIds, object : DataModelCallback<PurchaseExpireResultInfos>() {
            override fun onResult(success: Boolean, code: String?, message: String?, dataModel: DataModel<PurchaseExpireResultInfos>?) {
                if (success) {
                    val infos = dataModel?.data?.orderExpireInfos
                    if (infos != null) {
                        for (info in infos) {
                            //保存订单过期时间
                            if (info.purchaseExpireTime > 0L) {
                                // Only positive times are written, so a zero or negative time
                                // leaves any earlier value under that order id untouched.
                                AppPreferences.getInstance()
                                    .putLong(info.orderId, info.purchaseExpireTime)
                            }
                        }
                    }
                    // Called on every successful response, even when the data or its order list is
                    // null.
                    operationExpirationTime(orderIds)
                } else {
                    onPurchaseExpireTimeInfosFailed()
                }
            }
        })
    } catch (e: Exception) {
        onPurchaseExpireTimeInfosFailed()
    }
}

/**
 * Saves the expire time when it is later than the stored one
 */
private fun setRecentMembershipExpireDate(expireTime: Long) {
    // Only ever moves the date later; for example, with 1000 stored, 800 is ignored and 1200
    // replaces it.
    if (expireTime > PurchaseManager.getMembershipExpireDate()) {
        PurchaseManager.setMembershipExpireDate(expireTime)
    }
}

private fun updateMembershipSP(isAllIAP: Boolean) {
    PurchaseRules.setAllIpa(isAllIAP)
    // Sets the "used to be member" flag the first time all purchases are IAP; once set, it is not
    // written again here.
    if (isAllIAP && !PurchaseRules.isUsedToBeMember()) {
        AppPreferences.getInstance().putBoolean("is_used_to_be_membership", true)
    }
}

/**
 * verify if member status
 *
 */
fun checkPaidMenbershipStatus(purchases: List<Any>) {
    LogUtil.d("PurchaseManager", "checkPaidMenbershipStatus start")
    LogUtil.log("PurchaseFlow", "checkPaidMenbershipStatus start")
    // An empty list clears the all-IAP state without any server request.
    if (purchases.size > 0) {
        val orderIds = verifyPurchaseExpireTime(purchases)
        // An empty id string means there is nothing to ask the server about.
        if (orderIds.length > 0) {
            requestPurchaseExpireTimeInfosFromServer(orderIds)
        }
    } else {
        LogUtil.e("PurchaseFlow", "Purchase is empty")
        PurchaseRules.setAllIpa(false)
    }
}

fun verifyPurchaseExpireTime(purchases: List<*>): String {
    return ""
}

private fun checkAndConsumeMembershipPurchase() {

}

private fun operationExpirationTime(orderIds: String) {

}

private fun onPurchaseExpireTimeInfosFailed() {

}
