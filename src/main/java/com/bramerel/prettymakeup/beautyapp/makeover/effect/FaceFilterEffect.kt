/*
 * Wraps the renderer target as a GlRenderer that, each frame, hands it the stored face data,
 * filter data and strength, then draws; cleanup releases its GL resources.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.effect

import com.meitu.core.types.FaceData
import com.meitu.parse.FilterData
import com.meitu.render.b_2
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer

class FaceFilterEffect(
        width: Int,
        height: Int,
        render: b_2,
        var filterData: FilterData,
        var strength: Float
) : GlRenderer<b_2>(width, height, render) {

    /**
     * Null until setFaceData runs; onFrame forwards it unchanged, null included.
     */
    private var faceData: FaceData? = null


    override fun setup() {

    }

    override fun cleanup() {
        target.glRelease()
    }

    override fun onFrame() {
        // Pass face data, filter and strength to the render before drawing
        target.setFaceData(faceData)
        target.setFilterData(filterData)
        target.b(strength)
        renderWithFilter(target)
    }
    fun setFaceData(data: FaceData?) {
        this.faceData = data
    }
}
