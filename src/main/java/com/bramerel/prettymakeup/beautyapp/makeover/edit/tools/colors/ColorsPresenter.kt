/*
 * Renders a color effect on a worker thread and hands the result to the view. processBitmap queues
 * the job on the shared executor and builds a ColorsGLSurface sized to the source bitmap.
 * processorOnce then blocks that worker thread on a one-shot latch until the rendered bitmap is
 * delivered, and only after that stops the surface's render thread.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors

import android.graphics.Bitmap
import com.android.component.mvp.presenter.base.BasePresenter
import com.makeup.library.common.util.ExecutorUtil
import com.meitu.core.types.NativeBitmap
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderThread
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer
import java.util.concurrent.CountDownLatch

class ColorsPresenter : BasePresenter<ColorView>() {

    fun processBitmap(oriBitmap: NativeBitmap, colorBean : ColorBean) {
        ExecutorUtil.getExecutor().execute(Runnable {
            // A recycled source bitmap is skipped quietly, and the view is never called.
            if (!oriBitmap.isRecycled) {
                val renderConfig = com.meitu.render.b_2()
                val surface = ColorsGLSurface(oriBitmap.width, oriBitmap.height, renderConfig, colorBean)
                processorOnce(surface, oriBitmap)
            }
        })
    }


    private fun processorOnce(surface: ColorsGLSurface?, bitmap: NativeBitmap) {
        val latch = CountDownLatch(1)
        // SurfaceReadyCallback is what passes the source image into the surface.
        surface!!.setRenderCallback(SurfaceReadyCallback(surface, bitmap))
        surface!!.setRenderCallback(object : GlRenderThread.ThreadEventCallback {
            override fun onComplete(flag: Boolean) {
                surface!!.requestBitmap(object : GlRenderer.BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            getView().displayEffectBitmap(NativeBitmap.createBitmap(bitmap))
                        }
                    // The latch is counted down even when no bitmap comes back, so the waiting
                    // thread is released in both cases.
                    latch.countDown()
                }
                })
            }
        })
        // Block until the rendered bitmap has been delivered
        latch.await()
        // This runs only after onBitmapReady has counted the latch down, so the thread is stopped
        // after the result has reached the view.
        surface!!.stopRenderThread()
    }

    /**
     * On completion it passes the NativeBitmap's image to the surface as input.
     */
    private class SurfaceReadyCallback(private val surface: ColorsGLSurface?, private val bitmap: NativeBitmap) : GlRenderThread.ThreadEventCallback {
        override fun onComplete(flag: Boolean) {
            surface!!.setInputBitmap(bitmap.image, true)
        }
    }
}
