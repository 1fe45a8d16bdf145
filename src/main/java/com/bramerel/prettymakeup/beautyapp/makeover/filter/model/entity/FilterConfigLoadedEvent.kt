package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterConfigLoadedEvent
 */
class FilterConfigLoadedEvent
