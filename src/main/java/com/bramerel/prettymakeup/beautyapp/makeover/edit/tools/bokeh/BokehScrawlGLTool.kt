package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh

import android.app.Activity
import com.meitu.core.types.NativeBitmap
import com.meitu.library.opengl.MTGLSurfaceView
import com.meitu.library.opengl.config.GLConfig
import com.meitu.library.opengl.tool.ScrawlGLTool
import com.meitu.library.opengl.tune.c0
import com.meitu.library.opengl.widget.UpShowView

/**
 * The Bokeh screen's GL tool: shows the bokeh picture on the editor's surface and, in eraser mode,
 * takes the strokes painted where the blur is not wanted. The subject mask from smart select is
 * kept with the picture.
 */
class BokehScrawlGLTool(activity: Activity, surfaceView: MTGLSurfaceView, upShowView: UpShowView?, glConfig: GLConfig?) :
    ScrawlGLTool<c0>(activity, surfaceView, upShowView, glConfig) {

    var subjectMask: NativeBitmap? = null
        private set

    override fun v(): c0 = c0(c, 2, 2, 2)

    fun setBitmaps(bokeh: NativeBitmap, mask: NativeBitmap?) {
        loadBitmap(bokeh, false)
        subjectMask = mask
    }

    fun refreshDisplay() {
        refresh()
    }

    /** Back to the plain brush. */
    fun resetBrush() {
        switchToScrawl()
    }

    /** Drops the painted strokes from the canvas. */
    fun clearCanvas() {
        d.pictureChanged()
        w()
    }

    /** The eraser's vertical bar is offered once something was painted. */
    fun isVerticalSeekBarShown(): Boolean = canUndo()
}
