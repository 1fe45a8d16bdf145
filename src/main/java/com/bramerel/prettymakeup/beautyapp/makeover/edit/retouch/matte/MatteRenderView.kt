/*
 * Wraps a c_2 view around MatteRender, which v() creates from the inherited c. The constructor's
 * render mode is applied to d in init, and setIntensity passes a progress value to d, then calls
 * requestRender on a.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import android.content.Context
import com.meitu.library.opengl.MTGLSurfaceView
import com.meitu.library.opengl.d.a_2
import com.meitu.library.opengl.h.c_2
import com.meitu.library.opengl.widget.UpShowView

class MatteRenderView constructor(
    context: Context,
    surfaceView: MTGLSurfaceView,
    upShowView: UpShowView,
    glConfig: a_2?,
    private val renderMode:Int
) : c_2<MatteRender>(
    context,
    surfaceView,
    upShowView,
    glConfig
) {

    override fun v(): MatteRender {
        return MatteRender(c)
    }

    init {
        // Applied once at construction; renderMode is a val, so this is the only mode the class
        // sets.
        d.setRenderMode(renderMode)
    }

    fun setIntensity(intensity: Float) {
        d.setProgress(intensity)
        a.requestRender()
    }
}
