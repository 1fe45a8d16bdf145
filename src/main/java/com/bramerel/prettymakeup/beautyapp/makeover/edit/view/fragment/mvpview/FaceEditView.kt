/*
 * Declares what a face editing screen gives its presenter: dialogs, a loading indicator with
 * progress, help tips, a multi-face picker, access to the edit controller, GL surface and
 * activity, and delivery of the applied bitmap.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview

import android.app.Activity
import android.util.SparseArray
import com.meitu.core.types.NativeBitmap
import com.meitu.library.opengl.MTGLSurfaceView
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController

interface FaceEditView {

    fun showNoFaceDialog(themeColor: Int)

    fun showHelpTip()

    fun initLightView(mBrightColor: FloatArray)

    fun showDownloadFailDialog()

    /**
     * This can be null, so callers must check the result before using it.
     */
    fun getEditController(): EditController?

    fun getGLSurfaceView(): MTGLSurfaceView

    fun initLoading(themeColor: Int)

    fun setLoading(progress: Int)

    fun dismissLoading()

    /**
     * This can also return null.
     */
    fun getActivty(): Activity?

    fun applyOk(mCurBitmap: NativeBitmap)

    fun showMultipleFaceView(mFaceDatas: SparseArray<MakeupFaceData>)
}
