/*
 * Configures a GlRenderer around MTBrushRender for one brush type. setup passes the type, the
 * filtergl/1100 directory and a per-type plist path to the render. onFrame sets the same target
 * again on each frame, and cleanup calls glRelease on it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import com.meitu.render.MTBrushRender
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer
import java.io.File

class MatteGLSurface(val brushType: MTBrushRender.BrushType, surfaceWidth: Int, surfaceHeight: Int, render: MTBrushRender) : GlRenderer<MTBrushRender>(surfaceWidth, surfaceHeight, render) {

    companion object {
        const val configDir = "filtergl/1100"
    }

    override fun setup() {
        target.a(brushType, configDir, getConfigPath(brushType))
    }

    override fun cleanup() {
        target.glRelease()
    }

    override fun onFrame() {
        setTarget(target)
    }

    /**
     * Any type other than Brush_Glow, Brush_Matte included, keeps drawArray_Matte.plist; for
     * example, Brush_Glow gives filtergl/1100/drawArray_Glow.plist where File.separator is a
     * slash.
     */
    private fun getConfigPath(type: MTBrushRender.BrushType): String {
        var path = "drawArray_Matte.plist"
        when (type) {
            MTBrushRender.BrushType.Brush_Glow -> path = "drawArray_Glow.plist"
        }
        return configDir + File.separator + path
    }
}
