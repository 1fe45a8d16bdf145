package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * Download progress of a filter pack.
 */
class FilterDownloadEvent(val group: FilterGroup?)
