package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh

import com.meitu.core.types.NativeBitmap

/**
 * The Bokeh screen as BokehPresenterImpl sees it.
 */
interface BokehView {
    /** Shows the bokeh picture; mask is the subject kept sharp (null when none was picked). */
    fun displayPhoto(bmp: NativeBitmap, face: NativeBitmap?)

    fun showLoading()

    fun dismissLoading()

    /** The photo to work on is gone (recycled), so no effect can be made. */
    fun bitmapDataLoss()

    fun onSeekBarProgress(progress: Int)
}
