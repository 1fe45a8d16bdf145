package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh

import android.graphics.Bitmap
import com.android.component.mvp.presenter.base.BasePresenter
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.smart.BokehBitmapProcessorListener
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner
import com.makeup.library.common.util.ExecutorUtil
import com.meitu.core.types.NativeBitmap

/**
 * Makes the bokeh picture of the Bokeh screen: the photo blurred with a lens of the chosen shape
 * (0 round, 1 triangle, 2 hex, 3 heart) whose size follows the strength 0..100, with the subject
 * picked by smart select kept sharp. The blur runs off the main thread; the view gets the picture
 * and the subject mask on the main thread.
 */
class BokehPresenterImpl : BasePresenter<BokehView>() {

    private var mBitmap: NativeBitmap? = null
    private var mSmartBitmap: NativeBitmap? = null

    /** The lens shape; -1 while none is picked (eraser mode). */
    var shape = 0
        private set
    var strength = 80
        private set

    val bitmapProcessorListener = object : BokehBitmapProcessorListener {
        override fun getProcessBitmap(): NativeBitmap? = mBitmap
    }

    fun setBitmap(bitmap: NativeBitmap?) {
        mBitmap = bitmap
    }

    /** Picking another shape redraws at once. */
    fun setMode(mode: Int) {
        if (shape == mode) return
        shape = mode
        applyEffect()
    }

    fun clearMode() {
        shape = -1
    }

    fun setProgress(progress: Int) {
        strength = progress
    }

    fun setSmartBitmap(bitmap: NativeBitmap?) {
        mSmartBitmap = bitmap
    }

    fun applyEffect() {
        val view = getView() ?: return
        val source = mBitmap
        if (source == null || source.isRecycled) {
            view.bitmapDataLoss()
            return
        }
        view.showLoading()
        val lens = if (shape < 0) 0 else shape
        val size = strength
        val mask = mSmartBitmap
        ExecutorUtil.execute {
            val result = NativeBitmap.createBitmap(blur(source.image, lens, size, mask?.image))
            AsyncRunner.runOnUiThread {
                getView()?.let {
                    it.displayPhoto(result, mask)
                    it.dismissLoading()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBitmap = null
        mSmartBitmap = null
    }

    companion object {
        /** The blur works on a copy at most this wide/high, then is scaled back. */
        private const val WORK_SIZE = 256
        private const val MAX_RADIUS = 8

        /** Whether (dx, dy), in units of the lens radius, lies inside the lens of this shape. */
        private fun inLens(shape: Int, dx: Float, dy: Float): Boolean = when (shape) {
            1 -> dy <= 0.5f && dy >= 1.5f * Math.abs(dx) - 1f
            2 -> Math.abs(dy) <= 0.87f && Math.abs(dx) * 0.87f + Math.abs(dy) * 0.5f <= 0.87f
            3 -> {
                val x = dx * 1.2f
                val y = -dy * 1.2f + 0.3f
                val a = x * x + y * y - 1f
                a * a * a - x * x * y * y * y <= 0f
            }
            else -> dx * dx + dy * dy <= 1f
        }

        /** The photo blurred through the lens; pixels where the mask is opaque stay sharp. */
        fun blur(photo: Bitmap, shape: Int, strength: Int, mask: Bitmap?): Bitmap {
            val w = photo.width
            val h = photo.height
            val scale = Math.min(1f, WORK_SIZE.toFloat() / Math.max(w, h))
            val sw = Math.max(1, (w * scale).toInt())
            val sh = Math.max(1, (h * scale).toInt())
            val small = Bitmap.createScaledBitmap(photo, sw, sh, true)
            val radius = Math.round(MAX_RADIUS * strength / 100f)
            val src = IntArray(sw * sh)
            small.getPixels(src, 0, sw, 0, 0, sw, sh)
            val dst = src.copyOf()
            if (radius > 0) {
                for (y in 0 until sh) for (x in 0 until sw) {
                    var r = 0; var g = 0; var b = 0; var n = 0
                    for (oy in -radius..radius) for (ox in -radius..radius) {
                        if (!inLens(shape, ox.toFloat() / radius, oy.toFloat() / radius)) continue
                        val c = src[(y + oy).coerceIn(0, sh - 1) * sw + (x + ox).coerceIn(0, sw - 1)]
                        r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                    }
                    if (n > 0) dst[y * sw + x] = (src[y * sw + x] and 0xff000000.toInt()) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
            small.setPixels(dst, 0, sw, 0, 0, sw, sh)
            val out = Bitmap.createScaledBitmap(small, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
            if (mask != null) {
                val m = if (mask.width == w && mask.height == h) mask else Bitmap.createScaledBitmap(mask, w, h, false)
                val sharp = IntArray(w * h)
                val keep = IntArray(w * h)
                val blurred = IntArray(w * h)
                photo.getPixels(sharp, 0, w, 0, 0, w, h)
                m.getPixels(keep, 0, w, 0, 0, w, h)
                out.getPixels(blurred, 0, w, 0, 0, w, h)
                for (i in blurred.indices) if ((keep[i] ushr 24) > 0) blurred[i] = sharp[i]
                out.setPixels(blurred, 0, w, 0, 0, w, h)
            }
            return out
        }
    }
}
