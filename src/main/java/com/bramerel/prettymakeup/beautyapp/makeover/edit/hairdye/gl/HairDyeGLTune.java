/*
 * Full-image hair-dye renderer. It loads a mask bitmap as a texture and, when needsUpdate is set,
 * runs the segmenter over the input frame. Every frame it composites the input, segmented result
 * and mask through baseTune at the current intensity. setTuneParams, resetSegmentation and
 * setIntensity queue lambdas through a(...). The first two set needsUpdate so the next frame
 * reruns segmentation. Once a mask exists, each rendered frame posts a HairRenderEvent.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.TextureUtil;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.opengl.tune.e_2;
import com.meitu.library.opengl.tune.v;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairRenderEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;

import java.nio.FloatBuffer;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HairDyeGLTune extends e_2 implements com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.render.RenderDataProvider {
    private static final String TAG = "HairDyeGLTune";

    private ArKernelComponent hairSegmenter;
    private v baseTune;
    private MTFaceData faceData;
    private AllChannelTune allChannelTune;

    private int maskTexture = 0;
    private int maskWidth;
    private int maskHeight;
    /**
     * Blend strength in 0..1. The controller divides its 0-100 values by 100 before passing them
     * here.
     */
    private float intensity = 0.5f;
    /**
     * Written inside queued lambdas and read in a(...); volatile makes the write visible to the
     * rendering side. It starts true so the first frame segments.
     */
    private volatile boolean needsUpdate = true;

    protected HairDyeGLTune(Context context) {
        super(context, FBO_COUNT);
        hairSegmenter = new ArKernelComponent(context);
        hairSegmenter.setDataProvider(this);
        // The HSV factor is fixed at 1.0 here, unlike the fine-tune group, where callers pass it.
        hairSegmenter.setHsvFactor(1.0f);
        baseTune = new v(a);
        allChannelTune = new AllChannelTune(context);
        a(baseTune);
        a(allChannelTune);
    }

    private static final int FBO_COUNT = 3;

    private void updateHairMask() {
        prepareFrame();
        // The mask is passed as A[2] with the bitmap's own dimensions.
        hairSegmenter.setMaskTexture(A[2], maskWidth, maskHeight);
        int maskFBO = hairSegmenter
                .render(z[0], z[1], A[0], A[1], j_2, k_2);
        if (maskFBO == A[1]) {
            swapBuffers();
        }
        if (maskFBO != A[1]) {
            swapBuffers();
        }
    }

    private void prepareFrame() {
        // Draws the current input F after c(0) so the segmenter reads the latest frame.
        c(0);
        G.a(F, x_2, y, true);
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

    protected void resetSegmentation() {
        a(() -> {
            // The segmenter is reset only after a mask has been loaded, but resegmentation is
            // still requested either way.
            if (maskTexture != 0) {
                hairSegmenter.reset();
            }
            needsUpdate = true;
        });
    }

    protected void setHairMask(MTFaceData faceData, Bitmap bitmap) {
        // Face data is kept even if the bitmap is rejected below.
        this.faceData = faceData;
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtil.d(TAG, "setHairMaskBitmap error...");
            return;
        }
        LogUtil.d(TAG, "setHairMaskBitmap...");
        b(() -> updateMaskBitmap(bitmap));
    }

    @Override
    protected void k() {
        super.k();
        hairSegmenter.init();
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ZERO);
    }

    @Override
    protected void m() {
        super.m();
        hairSegmenter.release();
    }

    protected void setIntensity(float intensity) {
        a(() -> this.intensity = intensity);
    }

    private void updateMaskBitmap(Bitmap bitmap) {
        maskWidth = bitmap.getWidth();
        maskHeight = bitmap.getHeight();
        // Uploads the mask and then draws it into target 2 through allChannelTune. This does not
        // set needsUpdate, so segmentation waits for the next params or reset.
        maskTexture = TextureUtil.loadTexture(bitmap, false);
        c(2);
        allChannelTune.a(maskTexture, x_2, y, true);
    }

    protected void setTuneParams(String keyPath, String hairType) {
        a(() -> {
            // Without a loaded mask, the keyPath and hairType are dropped rather than stored,
            // while needsUpdate still becomes true.
            if (maskTexture != 0) {
                hairSegmenter.setHairEffect(keyPath, hairType);
            }
            needsUpdate = true;
        });
    }

    @Override
    public void a(int inputTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.a(inputTexture, vertexBuffer, textureBuffer);
        q();
        // Segmentation runs at most once per change; the following frames reuse the result left in
        // A[1].
        if (needsUpdate) {
            updateHairMask();
            needsUpdate = false;
        }
        c(0);
        // Combines the input, the segmented result, the mask and the intensity; a zero maskTexture
        // is passed through as is.
        baseTune.a(F, A[1], maskTexture, intensity, x_2, y);
        B();
        // The event is posted on every rendered frame while a mask exists, not only after
        // resegmentation.
        if (maskTexture != 0) {
            EventBus.getDefault().post(new HairRenderEvent());
        }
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

    @Override
    public MTFaceData getFaceData() {
        return faceData;
    }
}
