package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterPosition
 */
class FilterPosition(val position: Int)
