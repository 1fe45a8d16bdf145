package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

import java.io.Serializable

/**
 * The filter config the server sends (`data` of filter.php): its packs.
 */
class FilterConfigData : Serializable {
    var packFilterInfos: MutableList<FilterGroup> = ArrayList()

    override fun toString(): String = "FilterConfigData(packFilterInfos=$packFilterInfos)"
}
