package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * One filter of a server pack, as the filter config lists it. url is its zip, which unpacks to
 * `<cacheDir>/<pack_id>/<filterId>` (localPath once unpacked).
 */
class FilterBeanV2 {
    var filterId: Int = 0
    var pack_id: Int = 0
    var filterName: String? = null
    var url: String? = null
    var previewUrl: String? = null
    var alpha: Int = 70
    var weight: Int = 1
    var localPath: String? = null
    @Transient
    var isDownloading: Boolean = false
    var isDownloaded: Boolean = false

    val name: String?
        get() = filterName

    override fun toString(): String = "FilterBeanV2(filterId=$filterId, pack_id=$pack_id, filterName=$filterName, isDownloaded=$isDownloaded)"
}
