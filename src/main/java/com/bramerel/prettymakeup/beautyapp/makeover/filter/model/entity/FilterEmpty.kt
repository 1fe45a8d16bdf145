package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: FilterEmpty
 */
class FilterEmpty
