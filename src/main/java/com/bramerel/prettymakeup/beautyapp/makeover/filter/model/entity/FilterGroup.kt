package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * One filter pack of the server's filter config. payType 1 is a paid (VIP) pack unlocked by
 * productId; filterType "new" packs get a red dot.
 */
class FilterGroup {
    var packId: Int = 0
    var packName: String? = null
    var filterType: String? = null
    var payType: Int = 0
    var productId: String? = null
    var description: String? = null
    var previewUrl: String? = null
    var color: String? = null
    var filterInfos: MutableList<FilterBeanV2>? = ArrayList()
    var isDownloaded: Boolean = false
    @Transient
    var isShowLoading: Boolean = false
    @Transient
    var loadingProgress: Int = 0

    override fun toString(): String = "FilterGroup(packId=$packId, packName=$packName, filterType=$filterType, isDownloaded=$isDownloaded)"
}
