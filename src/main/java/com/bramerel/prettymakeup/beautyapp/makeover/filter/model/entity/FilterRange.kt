package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterRange
 */
class FilterRange(val start: Int, val end: Int)
