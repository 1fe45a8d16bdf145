package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity

import java.io.Serializable

/**
 * The makeup config the server sends (`data` of makeup.php): one entry per makeup material, as sent.
 */
class MakeupConfigData : Serializable {
    var makeupInfos: MutableList<Map<String, Any>> = ArrayList()

    override fun toString(): String = "MakeupConfigData(makeupInfos=$makeupInfos)"
}
