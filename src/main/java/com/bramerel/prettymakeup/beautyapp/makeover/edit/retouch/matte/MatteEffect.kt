/*
 * Applies a matte or glow brush to a NativeBitmap on an executor thread and returns the result
 * through a NativeBitmapCallback. effectBrush builds a MatteGLSurface sized to the input around a
 * new MTBrushRender, then runs processorOnce on a copy of the input and again on that pass's
 * output. A Semaphore with zero permits holds the worker until the last callback releases it, and
 * only then is the render thread stopped.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte

import android.graphics.Bitmap
import com.makeup.library.common.callback.NativeBitmapCallback
import com.makeup.library.common.util.ExecutorUtil
import com.meitu.core.types.NativeBitmap
import com.meitu.render.MTBrushRender
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderer
import com.bramerel.prettymakeup.beautyapp.makeover.render.GlRenderThread
import java.util.concurrent.Semaphore

private fun processorOnce(surface: MatteGLSurface, bitmap: NativeBitmap, countDownLatch:Semaphore, callback: NativeBitmapCallback) {
    // On completion, this callback hands bitmap.image to the surface as its input, with false as
    // the second argument.
    surface.setRenderCallback(object : GlRenderThread.ThreadEventCallback {
        override fun onComplete(result: Boolean) {
            surface.setInputBitmap(bitmap.image, false)
        }
    })

    // On completion, this callback releases the texture before reading back the frame, and wraps
    // the returned Android Bitmap in a new NativeBitmap for callback.
    surface.setRenderCallback(object : GlRenderThread.ThreadEventCallback {
        override fun onComplete(result: Boolean) {
            surface.releaseTexture()
            surface.requestBitmap(object : GlRenderer.BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap) {
                    callback.onResult(NativeBitmap.createBitmap(bitmap))
                }
            })
        }
    })
}

fun effectBrush(oriBitmap: NativeBitmap,isHighLight:Boolean, callback: NativeBitmapCallback) {
    ExecutorUtil.getExecutor().execute (object :Runnable{
        override fun run() {
            // A recycled input ends the task at once: no surface is built and callback is never
            // invoked.
            if (oriBitmap.isRecycled) {
                return
            }
            // Starts with zero permits, so acquire below blocks until the second pass calls
            // release.
            val countDownLatch = Semaphore(0)
            val render = MTBrushRender()
            // false selects Brush_Matte and true selects Brush_Glow; MatteGLSurface uses the same
            // type to pick its plist.
            val type = when(isHighLight) {
                false -> MTBrushRender.BrushType.Brush_Matte
                else -> MTBrushRender.BrushType.Brush_Glow
            }
            val surface = MatteGLSurface(type,oriBitmap.width, oriBitmap.height,render)
            val resultBitmap = oriBitmap.copy()
            // The brush is applied twice; the second result is delivered and the worker is released.
            processorOnce(surface, resultBitmap, countDownLatch, object : NativeBitmapCallback {
                override fun onResult(bitmap: NativeBitmap) {
                    // The copy fed to the first pass is recycled as soon as that pass has produced
                    // its own output.
                    resultBitmap.recycle()
                    val firstPass = bitmap
                    processorOnce(surface, bitmap, countDownLatch, object : NativeBitmapCallback {
                        override fun onResult(bitmap: NativeBitmap) {
                            // First-pass output is recycled only after the second pass delivers,
                            // because it was that pass's input.
                            firstPass.recycle()
                            callback.onResult(bitmap)
                            countDownLatch.release()
                        }
                    })
                }
            })
            // Blocks this executor thread until release runs, so the render thread is stopped only
            // after the final result has gone to callback.
            countDownLatch.acquire()
            surface.stopRenderThread()
        }
    })
}
