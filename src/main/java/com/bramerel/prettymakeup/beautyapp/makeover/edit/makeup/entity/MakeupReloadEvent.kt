package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity

/**
 * The look list was (re)loaded.
 */
class MakeupReloadEvent
