package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterGroupHolder
 */
class FilterGroupHolder(val group: FilterGroup?)
