package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import android.util.Log
import com.go.gson.Gson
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
                    object : DataModelCallback<ReportSubsResult?> {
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
                    object : DataModelCallback<ReportPurchaseResult?> {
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
            val str = PurchaseSpConfig.getSpConfig().prefsStore.getString("purchase_unreport", "")
            return if (!TextUtils.isEmpty(str)) Gson().fromJson<PurchaseInfoHolder>(
                str,
                PurchaseInfoHolder::class.java
            ) else null
        } catch (e: Exception) {
            return null
        }
    }

    fun reportUnreportedPurchases() {
        val purchaseInfos = loadUnreportedPurchases()?.getPurchaseInfos()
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
        if (!reported && holder.getPurchaseInfos().get(info.sku) == null) {
            holder.getPurchaseInfos().put(info.sku, info)
            Log.d("PurchaseManager", "save sku = " + info.sku)
        } else if (reported) {
            if (holder.getPurchaseInfos().get(info.sku) != null) {
                holder.getPurchaseInfos().remove(info.sku)
                Log.d("PurchaseManager", "remove sku = " + info.sku)
            }
        }
        PurchaseSpConfig.getSpConfig().prefsStore
            .putString("purchase_unreport", Gson().toJson(holder))
    }
}
