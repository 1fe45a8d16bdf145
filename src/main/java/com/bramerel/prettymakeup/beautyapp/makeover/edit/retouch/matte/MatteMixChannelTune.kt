/*
 * Extends t with one u sub-tune, built from the inherited a and registered through a(...);
 * setProgress forwards a float to that sub-tune and then calls M().
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import android.content.Context
import com.meitu.library.opengl.tune.t
import com.meitu.library.opengl.tune.u

class MatteMixChannelTune(context: Context) :  t(context) {

    /**
     * lateinit because it is built from the inherited a, and init assigns it once during
     * construction.
     */
    private lateinit var mixChannelProgressTune: u

    init {
        initMixChannelTune()
    }

    private fun initMixChannelTune() {
        mixChannelProgressTune = u(a)
        a(mixChannelProgressTune)
    }

    fun setProgress(progress: Float) {
        mixChannelProgressTune.a(progress)
        M()
    }
}
