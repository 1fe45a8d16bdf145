package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterStrength
 */
class FilterStrength(val strength: Int)
