package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import android.content.Context
import com.meitu.library.opengl.tune.c0

/**
 * The scrawl group of the Matte/Highlighter brush: the brushed effect picture is mixed into the
 * photo through the painted mask by MatteMixChannelTune at the chosen intensity. renderMode is the
 * brush type the view was made for (matte or highlight).
 */
class MatteRender(context: Context) : c0(context, FBO_COUNT, TARGET_COUNT, TEXTURE_COUNT) {

    private val mixChannelTune = MatteMixChannelTune(context)
    private var renderMode: Int = 0

    init {
        a(mixChannelTune)
    }

    fun setRenderMode(mode: Int) {
        renderMode = mode
    }

    fun setProgress(progress: Float) {
        mixChannelTune.setProgress(progress)
    }

    companion object {
        private const val FBO_COUNT = 2
        private const val TARGET_COUNT = 2
        private const val TEXTURE_COUNT = 2
    }
}
