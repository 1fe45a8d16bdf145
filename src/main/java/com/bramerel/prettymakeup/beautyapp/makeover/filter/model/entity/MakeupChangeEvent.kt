package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity

/**
 * @ClassName: MakeupChangeEvent
 */
class MakeupChangeEvent
