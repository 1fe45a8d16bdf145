package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FiltersReloadEvent
 */
class FiltersReloadEvent
