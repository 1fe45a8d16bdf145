package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterConfigEmptyEvent
 */
class FilterConfigEmptyEvent
