package com.bramerel.prettymakeup.beautyapp.makeover.effect.listener

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup

/**
 * The end of a filter pack download.
 */
interface FilterDownloadCallback {
    fun onDownloadSuccess(group: FilterGroup)

    fun onDownloadFailed(group: FilterGroup)
}
