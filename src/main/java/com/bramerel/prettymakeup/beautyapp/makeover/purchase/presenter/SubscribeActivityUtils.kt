package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos.ActivityInfoBean
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent.SubscribeType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object SubscribeActivityUtils {
    @JvmStatic
    fun isActivityProduct(type: SubscribeType): Boolean {
        val productInfos = PurchaseManager.instance.productInfos
        if (productInfos != null) {
            return productInfos.isActivityProductInfo(type)
        }
        return false
    }

    @JvmStatic
    fun hasActivity(): Boolean {
        val productInfos = PurchaseManager.instance.productInfos
        if (productInfos != null) {
            return productInfos.hasActivity()
        }
        return false
    }

    @JvmStatic
    val activityInfo: ActivityInfoBean?
        get() {
            val productInfos = PurchaseManager.instance.productInfos
            if (productInfos != null) {
                return productInfos.activityInfo
            }
            return null
        }

    /** The end time is rendered in Los Angeles time and read back in the device's time zone. */
    @JvmStatic
    @Throws(ParseException::class)
    fun isActivityExpired(): Boolean {
        val activityInfo = activityInfo
        val currentTimeMillis = System.currentTimeMillis()
        val j = if (activityInfo != null) {
            val simpleDateFormat: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"))
            val parse = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss:SSS",
                Locale.US
            ).parse(
                simpleDateFormat.format((activityInfo.end * 1000).toLong())
            )
            parse.time - currentTimeMillis
        } else -100L
        return j <= 0
    }

    @JvmStatic
    fun isActivityProductName(name: String): Boolean {
        if (hasActivity()) {
            val activityInfo = activityInfo
            if (activityInfo != null && name == activityInfo.name) {
                return true
            }
        }
        return false
    }
}
