package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import com.makeup.library.common.util.LogUtil
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore

object FakeOrderUtils {
    /**
     * Returns true when order verification is enabled and the order id
     * is not empty and does not start with "GPA."
     */
    @JvmStatic
    fun isVerifiedOrder(orderId: String): Boolean {

        val enable = PrefsHelper.getBoolean("enable_verify_valid_purchase_order", false)
        LogUtil.e("fake", "enable1 = " + enable)

        if (!enable) return false

        if (TextUtils.isEmpty(orderId)) return false

        if (orderId.startsWith("GPA.")) {
            return false
        }

        return true
    }

    /**
     * Like [isVerifiedOrder], but orders marked as fake always count as valid.
     *
     * @param orderId order id
     */
    @JvmStatic
    fun isValidOrFakeOrder(orderId: String): Boolean {

        val enable = PrefsHelper.getBoolean("enable_verify_valid_purchase_order", true)

        val isFakeOrder = PrefsStore.getInstance().getBoolean("fake_" + orderId, false)
        LogUtil.e("fake", "enable2 = $enable")
        LogUtil.e("fake", "isFakeOrder = $isFakeOrder")

        if (!enable) return false

        if (TextUtils.isEmpty(orderId)) return false

        if (isFakeOrder) return true

        if (orderId.startsWith("GPA.")) {
            return false
        }

        return true
    }

    /**
     * Mark fake order
     */
    @JvmStatic
    fun markFakeOrder(orderId: String) {
        LogUtil.e("fake", "save  = fake_$orderId")
        if (!TextUtils.isEmpty(orderId)) {
            PrefsStore.getInstance().putBoolean("fake_$orderId", true)
        }
    }
}
