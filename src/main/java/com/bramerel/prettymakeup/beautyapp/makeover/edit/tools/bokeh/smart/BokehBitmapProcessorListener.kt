package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart

import com.meitu.core.types.NativeBitmap

/**
 * Gives the smart-select screen the photo the Bokeh presenter works on.
 */
interface BokehBitmapProcessorListener {
    fun getProcessBitmap(): NativeBitmap?
}
