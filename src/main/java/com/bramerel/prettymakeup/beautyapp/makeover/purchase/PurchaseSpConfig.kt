package com.bramerel.prettymakeup.beautyapp.makeover.purchase

import com.makeup.library.common.util.AppUtil
import com.makeup.library.common.util.SPConfig

/**
 * 支付配置
 * @ClassName PurchaseSpConfig
 */
class PurchaseSpConfig private constructor() {
    val mSpConfig by lazy {
        SPConfig(AppUtil.getContext(), configName)
    }

    companion object {
        const val configName = "purchase_config"
        /**
         * One shared instance across threads. Preferences open on first mSpConfig access, which
         * calls AppUtil.getContext().
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PurchaseSpConfig()
        }
    }

}
