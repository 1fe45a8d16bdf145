package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterToggle
 */
class FilterToggle(val enabled: Boolean)
