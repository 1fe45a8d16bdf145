/*
 * Receives a single true or false outcome of an asynchronous check.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs

interface PromotionCallback {
    fun onResult(result: Boolean)
}
