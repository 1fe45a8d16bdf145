package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterRedDotEvent
 */
class FilterRedDotEvent
