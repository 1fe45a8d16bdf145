package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer

/**
 * Offscreen renderer of the Colors tool: draws the photo through the colour filter render, its
 * strength set from the chosen colour's alpha.
 */
class ColorsGLSurface(surfaceWidth: Int, surfaceHeight: Int, render: com.meitu.render.b_2,
                      private val colorBean: ColorBean) : GlRenderer<com.meitu.render.b_2>(surfaceWidth, surfaceHeight, render) {

    override fun setup() {
        target.b(colorBean.alpha)
    }

    override fun cleanup() {
        target.glRelease()
    }

    override fun onFrame() {
        renderWithFilter(target)
    }
}
