package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.makeup.library.common.util.LogUtil
import com.makeup.library.http.DataModel
import com.bramerel.prettymakeup.beautyapp.makeover.common.PurchaseInfoHolder
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseResult
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportSubsResult
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseSpConfig
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo.PurchaseType
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper
import purchase.sdk.billing.core.Purchase

object PurchaseReporter {
    fun reportSubsPurchase(info: ReportPurchaseInfo?) {
        if (info != null) {
            try {
                val isVerifyPurchase = info.isVerifyPurchase
                if (isVerifyPurchase) {
                    LogUtil.e("PurchaseFlow", "VerifySubs start")
                } else {
                    LogUtil.e("PurchaseFlow", "reportGoogleSubsInfo = " + info.sku)
                    LogUtil.e("PurchaseFlow", "reportGoogleSubsInfo expireTime= " + info.expireTime)
                }
                BusinessRequests.reportSubscription(
                    info.sku,
                    info.token,
                    object : DataModelCallback<ReportSubsResult?>() {
                        override fun onResult(
                            isSuccess: Boolean,
                            errorCode: String?,
                            message: String?,
                            model: DataModel<ReportSubsResult?>?
                        ) {
                            if (isSuccess) {
                                LogUtil.e("PurchaseFlow", "reportGoogleSubsInfo  success = " + info.sku)
                                val data: ReportSubsResult? = model?.data
                                if (data != null) {
                                    PrefsStore.getInstance()
                                        .putBoolean("IS_GRACE_PERIOD", data.inGracePeriod)
                                    PrefsStore.getInstance()
                                        .putLong(info.orderId, data.expireTimeMs)
                                    LogUtil.e("PurchaseFlow", "IS_GRACE_PERIOD= " + data.inGracePeriod)
                                    LogUtil.e("PurchaseFlow", "expireTimeMs= " + data.expireTimeMs)
                                }
                                if (!isVerifyPurchase) {
                                    saveUnreportedPurchase(info, true)
                                }
                            } else {
                                LogUtil.e("PurchaseFlow", "reportGoogleSubsInfo  failed = " + info.sku)
                            }
                            if (isVerifyPurchase) {
                                LogUtil.e("PurchaseFlow", "VerifySubs end")
                            }
                            // The server reports this order as fake.
                            if (errorCode == "20200") {
                                LogUtil.e("PurchaseFlow", "VerifySubs is fake order = " + info.orderId)
                                FakeOrderUtils.markFakeOrder(info.orderId)
                            }
                        }
                    })
            } catch (e: Exception) {
            }
        }
    }

    fun reportIapPurchase(info: ReportPurchaseInfo?) {
        if (info != null) {
            try {
                val isVerifyPurchase = info.isVerifyPurchase
                if (isVerifyPurchase) {
                    LogUtil.e("PurchaseFlow", "VerifyPurchase start")
                } else {
                    Log.d("PurchaseManager", "reportGoogleIapInfo = " + info.sku)
                    LogUtil.log("PurchaseFlow", "reportGoogleIapInfo = " + info.sku)
                    if (PurchaseRules.isUnlockAllProduct(info.sku)) {
                        val j = AppPreferences.getInstance().getLong(info.orderId, 0L)
                        if (j > 0) {
                            info.expireTime = j
                        } else if (info.expireTime == 0L) {
                            return
                        }
                    }
                    LogUtil.e("PurchaseFlow", "reportGoogleIapInfo expireTime= " + info.expireTime)
                }
                BusinessRequests.reportPurchase(
                    info.sku,
                    info.orderId,
                    info.token,
                    info.expireTime,
                    object : DataModelCallback<ReportPurchaseResult?>() {
                        override fun onResult(
                            isSuccess: Boolean,
                            errorCode: String?,
                            message: String?,
                            model: DataModel<ReportPurchaseResult?>?
                        ) {
                            if (!isVerifyPurchase) {
                                if (isSuccess) {
                                    LogUtil.e("PurchaseFlow", "reportGoogleIapInfo  success = " + info.sku)
                                    saveUnreportedPurchase(info, true)
                                } else {
                                    LogUtil.e("PurchaseFlow", "reportGoogleIapInfo  failed = " + info.sku)
                                }
                            } else {
                                LogUtil.e("PurchaseFlow", "VerifyPurchase end")
                            }
                            // The server reports this order as fake.
                            if (errorCode == "20200") {
                                LogUtil.e("PurchaseFlow", "VerifyPurchase is fake order = " + info.orderId)
                                FakeOrderUtils.markFakeOrder(info.orderId)
                            }
                        }
                    })
            } catch (e: Exception) {
            }
        }
    }

    private fun loadUnreportedPurchases(): PurchaseInfoHolder? {
        try {
            val str = PurchaseSpConfig.instance.mSpConfig.getString("purchase_unreport", "")
            return if (!TextUtils.isEmpty(str)) Gson().fromJson<PurchaseInfoHolder>(
                str,
                PurchaseInfoHolder::class.java
            ) else null
        } catch (e: Exception) {
            return null
        }
    }

    @JvmStatic
    fun reportUnreportedPurchases() {
        val purchaseInfos = loadUnreportedPurchases()?.purchaseInfos
        if (purchaseInfos != null && !purchaseInfos.isEmpty()) {
            for (entry in purchaseInfos.entries) {
                if (PurchaseRules.isSubscriptionSku(entry.value.sku)) {
                    reportSubsPurchase(entry.value)
                } else {
                    reportIapPurchase(entry.value)
                }
            }
        }
    }

    private fun saveUnreportedPurchase(info: ReportPurchaseInfo, reported: Boolean) {
        var holder = loadUnreportedPurchases()
        if (holder == null) {
            holder = PurchaseInfoHolder()
        }
        if (!reported && holder.purchaseInfos.get(info.sku) == null) {
            holder.purchaseInfos.put(info.sku, info)
            Log.d("PurchaseManager", "save sku = " + info.sku)
        } else if (reported) {
            if (holder.purchaseInfos.get(info.sku) != null) {
                holder.purchaseInfos.remove(info.sku)
                Log.d("PurchaseManager", "remove sku = " + info.sku)
            }
        }
        PurchaseSpConfig.instance.mSpConfig
            .putString("purchase_unreport", Gson().toJson(holder))
    }

    /** Another name the album uses for sending the queued purchases. */
    @JvmStatic
    fun report() = reportUnreportedPurchases()

    /**
     * An owned store purchase is queued, then reported to the server as a subscription or an
     * in-app purchase; a report the server accepts takes it off the queue.
     */
    @JvmStatic
    fun reportOwnedPurchase(purchase: Purchase) {
        val info = ReportPurchaseInfo(purchase.productId, purchase.purchaseToken, purchase.orderId)
        saveUnreportedPurchase(info, false)
        if (PurchaseRules.isSubscriptionSku(info.sku)) {
            reportSubsPurchase(info)
        } else {
            reportIapPurchase(info)
        }
    }

    /** The server says this subscription's first payment went through. */
    @JvmStatic
    fun reportFirstPayment(productId: String) {
        AnalyticsHelper.logEvent("sub_first_payment", "sku", productId)
        AppPreferences.getInstance().putBoolean("paid_report", true)
    }

    // Pay-screen analytics, each with the place the screen was opened from.
    @JvmStatic
    fun reportEnter(type: PurchaseType?) = logWithType("sub_page_enter", type)

    @JvmStatic
    fun reportClick(type: PurchaseType?) = logWithType("sub_page_click", type)

    @JvmStatic
    fun reportPurchase(type: PurchaseType?, sku: String?) = logWithType("sub_page_purchase", type, sku)

    @JvmStatic
    fun reportHintPurchase(type: PurchaseType?, sku: String?) = logWithType("sub_page_hint_purchase", type, sku)

    @JvmStatic
    fun reportBuySuccess(type: PurchaseType?, sku: String?) = logWithType("sub_page_buy_success", type, sku)

    @JvmStatic
    fun reportShareShown(type: PurchaseType?) = logWithType("share_to_unlock_show", type)

    @JvmStatic
    fun reportShare(type: PurchaseType?) = logWithType("share_to_unlock_click", type)

    @JvmStatic
    fun reportWatchAd(type: PurchaseType?) = logWithType("watch_ad_to_unlock_click", type)

    private fun logWithType(event: String, type: PurchaseType?, sku: String? = null) {
        val from = type?.name ?: ""
        AnalyticsHelper.logEvent(event, "from", if (sku == null) from else "$from:$sku")
    }
}
