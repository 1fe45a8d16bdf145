/*
 * Renders the hair-dye fine-tune preview on top of a loaded hair mask. setHairMask keeps the face
 * data and passes a lambda to b; that lambda applies the effect and loads the bitmap as
 * maskTexture. Each pass then draws the mask, runs the segmenter over the input, and blends the
 * mask through mixRChannelTune. While maskTexture is 0, a(...) takes the P() path and both
 * applyMask and y() fall back. The group is also the segmenter's data provider, supplying
 * getFaceData; the counts and makeup params it reports are zero or null. a(NativeBitmap) reads the
 * current buffer back as pixels.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.TextureUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.opengl.h.c_2;
import com.meitu.library.opengl.tune.BaseTuneGroup;
import com.meitu.library.opengl.tune.c0;
import com.meitu.library.opengl.utils.d_2;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;

public class HairDyeFineTuneGroup extends c0 implements com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.render.RenderDataProvider {
    private static final String TAG = "HairDyeFineTuneGroup";

    /**
     * The segmenter is created per group, bound to this group as provider, set up in k() and
     * released in m().
     */
    private ArKernelComponent hairSegmenter;
    private MTFaceData faceData;
    private AllChannelTune allChannelTune;
    private MixRChannelTune mixRChannelTune;
    private AllRChannelTune allRChannelTune;

    private int maskWidth;
    private int maskHeight;
    /**
     * Zero means no mask has been loaded. It is checked before every mask-dependent draw and
     * chooses between the q()/F() and P() paths.
     */
    private int maskTexture = 0;

    /**
     * Owning layer, consulted in y() to choose between A[4] and maskTexture.
     */
    private c_2 parentView;

    /**
     * Tunes are registered with a(...) in the order all-channel, mix-R, all-R. The segmenter gets
     * this group as its data provider so it can pull face data from getFaceData.
     */
    protected HairDyeFineTuneGroup(Context context, c_2 parentView) {
        super(context, FBO_COUNT, TARGET_COUNT, TEXTURE_COUNT);
        hairSegmenter = new ArKernelComponent(context);
        hairSegmenter.setDataProvider(this);
        this.parentView = parentView;
        allChannelTune = new AllChannelTune(context);
        mixRChannelTune = new MixRChannelTune(context);
        allRChannelTune = new AllRChannelTune(context);

        a(allChannelTune);
        a(mixRChannelTune);
        a(allRChannelTune);
    }

    private static final int TEXTURE_COUNT = 4;
    private static final int FBO_COUNT = 4;
    private static final int TARGET_COUNT = 5;

    @Override
    protected void D() {
        a(new int[] {});
        applyMask();
    }

    private void applyMask() {
        // No mask is loaded yet, so there is nothing to draw or segment.
        if (maskTexture == 0) {
            return;
        }
        c(2);
        allChannelTune.a(maskTexture, x_2, y, true);
        drawMask();
    }

    private void drawMask() {
        // The segmenter returns whichever of A[0] or A[1] it rendered into. If it returns A[0],
        // the swap moves that texture and its framebuffer into slot 1, where N() reads the result
        // as A[1].
        int maskFBO = segmentHair(F);
        if (maskFBO != A[1]) {
            swapBuffers();
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // Colour uses source-alpha over blending, while the destination alpha is replaced by the
        // source alpha (ONE, ZERO), so overlapping draws do not accumulate alpha.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ZERO);
        c(4);
        mixRChannelTune.a(maskTexture, x_2, y, true);
        f(4);
    }

    // Swaps the first two framebuffers together with their textures
    private void swapBuffers() {
        int temp = z[0];
        z[0] = z[1];
        z[1] = temp;
        temp = A[0];
        A[0] = A[1];
        A[1] = temp;
    }

    @Override
    public void N() {
        // The draw is wrapped in a lambda for a(...). It combines the input F, the segmented
        // result in A[1] and the mask through q0.
        a(() -> {
            c(0);
            q0.a(F, A[1], maskTexture, x_2, y);
        });
    }

    private int segmentHair(int level) {
        // The input level is drawn first, so that the segmenter reads the current frame.
        prepareFrame(level);
        // The mask is passed as A[2] with the bitmap's original size, not the render size j_2 x
        // k_2.
        hairSegmenter.setMaskTexture(A[2], maskWidth, maskHeight);
        return hairSegmenter
                .render(z[0], z[1], A[0], A[1], j_2, k_2);
    }

    private void prepareFrame(int level) {
        c(0);
        G.a(level, x_2, y, true);
        A();
    }

    protected void setHairMask(MTFaceData faceData, Bitmap bitmap, String keyPath, String hairType, float hsvFactor) {
        // Face data is stored even when the bitmap is rejected, so getFaceData reflects the latest
        // call.
        this.faceData = faceData;
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtil.d(TAG, "setHairMaskBitmap error...");
            return;
        }
        // The HSV factor is set immediately, while the effect change and texture upload wait for
        // the lambda passed to b.
        hairSegmenter.setHsvFactor(hsvFactor);
        LogUtil.d(TAG, "setHairMaskBitmap...");
        b(() -> {
            hairSegmenter.setHairEffect(keyPath, hairType);
            setMaskBitmap(bitmap);
        });
    }

    @Override
    protected void k() {
        super.k();
        hairSegmenter.init();

        // maskTexture is handed to d_2.a before the blend state is set up, the same state drawMask
        // sets per pass.
        d_2.a(maskTexture);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ZERO);
    }

    @Override
    protected void m() {
        super.m();
        hairSegmenter.release();
    }

    @Override
    protected void y() {
        // In blur-area mode, R draws A[0] paired with A[4] when parentView.N() is true, and
        // otherwise with the raw mask texture.
        if (t_2 == BaseTuneGroup.ShowMode.SHOW_BLUR_AREA) {
            A();
            if (this.parentView.N()) {
                this.R.a(this.A[0], this.A[4], v, w);
            } else {
                this.R.a(this.A[0], this.maskTexture, v, w);
            }
        } else {
            super.y();
        }
    }

    private void setMaskBitmap(Bitmap bitmap) {
        // The size is taken from the bitmap so that segmentHair can report mask dimensions
        // independent of the render target.
        maskWidth = bitmap.getWidth();
        maskHeight = bitmap.getHeight();
        maskTexture = TextureUtil.loadTexture(bitmap, false);
        applyMask();
    }

    @Override
    public void a(int inputTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Input texture and buffers are cached in F, v and w because later passes and y() read
        // them.
        F = inputTexture;
        v = vertexBuffer;
        w = textureBuffer;
        o();
        if (maskTexture != 0) {
            q();
            F();
        } else {
            P();
        }
    }

    @Override
    public void a(NativeBitmap nativeBitmap) {
        if (nativeBitmap == null) {
            return;
        }
        // Only a buffer index that passes d(...) is read back. After c(3) it is drawn through
        // allRChannelTune and read with glReadPixels.
        int currentBuffer = P.getCurrentFboIndex();
        if (d(currentBuffer)) {
            c(3);
            allRChannelTune.a(A[currentBuffer], x_2, y, true);
            // One int per pixel. For example, a 1080 x 1440 target allocates 1,555,200 ints, each
            // packing four RGBA bytes.
            IntBuffer bufferARGB = IntBuffer.allocate(j_2 * k_2);
            GLES20.glReadPixels(0, 0, j_2, k_2, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bufferARGB);
            A();
            nativeBitmap.setPixels(bufferARGB.array(), j_2, k_2, 0);
        }
    }


    @Override
    public MTFaceData getFaceData() {
        return faceData;
    }

    @Override
    public int getTextureCount(int renderTextureLevel) {
        return 0;
    }

    @Override
    public int getFboCount() {
        return 0;
    }

    @Override
    public HashMap<Integer, MakeupParam> getMakeupParams(int renderTextureLevel) {
        return null;
    }
}
