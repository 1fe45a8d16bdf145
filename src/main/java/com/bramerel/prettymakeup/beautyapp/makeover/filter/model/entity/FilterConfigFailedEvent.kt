package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterConfigFailedEvent
 */
class FilterConfigFailedEvent
