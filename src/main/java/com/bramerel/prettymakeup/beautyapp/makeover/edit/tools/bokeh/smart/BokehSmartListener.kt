package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart

import androidx.fragment.app.Fragment
import com.meitu.core.types.NativeBitmap

/**
 * How the smart-select screen hands back to the Bokeh screen: cancelled, or saved with the subject
 * mask it picked.
 */
interface BokehSmartListener {
    fun onCancelBokehSmart(fragment: Fragment)

    fun onSaveBokehSmartL(fragment: Fragment, bitmap: NativeBitmap?)
}
