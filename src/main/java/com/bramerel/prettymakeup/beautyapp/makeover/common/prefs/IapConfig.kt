/*
 * Exposes IAP switches to Java as IapConfig: payment stays off, and full-feature access comes from
 * preferences.
 */
@file:JvmName("IapConfig")

package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs

import android.app.Activity

// Des: 关于IAP的一些配置

/**
 * 是否开启IAP支付功能
 */
fun isIapEnabled(): Boolean = false

/**
 * 是否支持全部功能
 */
fun isAllIpa(): Boolean {
    return AppPreferences.instance().getBoolean("is_all_ipa", false)
}

fun setupActivity(activity: Activity?) {
}
