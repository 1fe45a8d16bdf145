/*
 * Runs smart select for bokeh. The photo comes from the processor listener or, failing that, from
 * the edit controller's current bitmap, and it is segmented on ImageSegmentExecutor's thread. The
 * mask is posted back to the main thread, kept in mMask and drawn over the photo. Done wraps mMask
 * in a new NativeBitmap for BokehSmartListener, and cancel reports no change. init and
 * setBokehBitmapProcessorListener must be called before the view is created, because onViewCreated
 * reads the fields they set.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.ImageSegmentExecutor
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.BokehSmartOverlay
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController
import com.meitu.core.types.NativeBitmap
import com.meitu.library.opengl.MTGLSurfaceView

/**
 * Bokeh > Smart: finds the subject of the photo and shows it over the picture; OK hands the subject
 * mask back to the Bokeh screen, cancel or back leaves it unchanged.
 */
class BokehSmartFragment : Fragment() {

    private var mGLSurfaceView: MTGLSurfaceView? = null
    private var mEditController: EditController? = null
    private var mProcessorListener: BokehBitmapProcessorListener? = null
    private var mListener: BokehSmartListener? = null
    /**
     * Stays null until segmentation answers; it is set only inside overlay.post, so it is read and
     * written on the main thread.
     */
    private var mMask: Bitmap? = null

    fun init(surfaceView: MTGLSurfaceView?, editController: EditController?) {
        mGLSurfaceView = surfaceView
        mEditController = editController
    }

    fun setBokehBitmapProcessorListener(processorListener: BokehBitmapProcessorListener, listener: BokehSmartListener) {
        mProcessorListener = processorListener
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bokeh_smart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val overlay = view.findViewById<BokehSmartOverlay>(R.id.bokeh_smart_overlay)
        view.findViewById<View>(R.id.bokeh_smart_cancel).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.bokeh_smart_done).setOnClickListener {
            val mask = mMask
            // Pressing done before the mask arrives hands the listener null.
            mListener?.onSaveBokehSmartL(this, if (mask == null) null else NativeBitmap.createBitmap(mask))
        }
        // With no photo from either source, the method stops here: the buttons still work, but no
        // mask is ever made.
        val photo = (mProcessorListener?.getProcessBitmap() ?: mEditController?.currentBitmap)?.image ?: return
        overlay.setImageBitmap(photo)
        ImageSegmentExecutor.segment(photo) { mask ->
            overlay.post {
                mMask = mask
                // The overlay draws its own immutable copy, separate from the bitmap kept in
                // mMask.
                overlay.setBitmap(mask.copy(Bitmap.Config.ARGB_8888, false), 255)
            }
        }
    }

    /** Back closes smart select without a new subject. */
    fun onBackPressed(): Boolean {
        mListener?.onCancelBokehSmart(this)
        return true
    }
}
