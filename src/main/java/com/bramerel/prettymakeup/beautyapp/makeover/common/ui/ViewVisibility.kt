/*
 * Extension functions on View that set its visibility to GONE, INVISIBLE or VISIBLE.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}


fun View.show() {
    visibility = View.VISIBLE
}
