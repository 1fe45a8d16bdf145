/*
 * Runs the eliminate pen on the controller's current image with the given mask, then caches that
 * image and notifies listeners of the change.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser

import android.graphics.Bitmap
import com.meitu.core.processor.MteEliminatePenProcessor
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditToolBase

class EraserOperation(editController: EditController) : EditToolBase(editController) {

    fun eliminatePen(maskBitmap: Bitmap) {
        MteEliminatePenProcessor.eliminatePen(currentBitmap, maskBitmap)
        // The cache push comes after the pen has run and before the notify, so listeners see the
        // cached state.
        controller.pushCacheImg(currentBitmap)
        notifyImageChanged()
    }
}
