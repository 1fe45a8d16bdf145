package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer

/**
 * Offscreen renderer of the Colors tool: draws the photo through the colour filter render, its
 * strength set from the chosen colour's alpha.
 */
class ColorsGLSurface(surfaceWidth: Int, surfaceHeight: Int, render: com.meitu.render.b_2,
                      private val colorBean: ColorBean) : GlRenderer<com.meitu.render.b_2>(surfaceWidth, surfaceHeight, render) {

    // The render thread starts inside GlRenderer's constructor and may run setup() before
    // colorBean is assigned, so the strength is set with each frame.
    override fun setup() {
    }

    override fun cleanup() {
        target.glRelease()
    }

    override fun onFrame() {
        target.b(colorBean.alpha)
        renderWithFilter(target)
    }
}
