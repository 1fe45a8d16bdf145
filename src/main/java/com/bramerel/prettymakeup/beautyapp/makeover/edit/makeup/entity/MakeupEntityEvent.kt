package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity

/**
 * A look of the list changed (its index).
 */
class MakeupEntityEvent(val index: Int)
