package com.bramerel.prettymakeup.beautyapp.makeover.core.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.render.RenderDataProvider;
import com.meitu.face.detect.MTFaceDetector;
import com.meitu.face.ext.MTFaceData;

/**
 * The AR kernel that draws makeup and hair colour. The native kernel can't run on this host: here
 * it finds faces with the face detector stand-in and hands the pixels through where the kernel
 * would draw (a render returns its input texture, a bitmap render a copy of its input).
 */
public class ArKernelComponent {
    private static final String STATE_HSV = "ar_kernel_hsv_factor";

    private final Context context;
    private RenderDataProvider dataProvider;
    private float hsvFactor = 1f;
    private String hairKeyPath;
    private String hairType;
    private int maskTexture;
    private boolean initialized;

    public ArKernelComponent(Context context) {
        this.context = context;
    }

    public void init() {
        initialized = true;
    }

    public void reset() {
        hairKeyPath = null;
        hairType = null;
        maskTexture = 0;
    }

    public void pause() {
    }

    public void release() {
        initialized = false;
        dataProvider = null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void restoreState(com.meitu.library.camera.a_2 holder, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hsvFactor = savedInstanceState.getFloat(STATE_HSV, 1f);
        }
    }

    public void saveState(com.meitu.library.camera.a_2 holder, Bundle outState) {
        if (outState != null) {
            outState.putFloat(STATE_HSV, hsvFactor);
        }
    }

    public void setDataProvider(RenderDataProvider provider) {
        this.dataProvider = provider;
    }

    public void setHsvFactor(float hsvFactor) {
        this.hsvFactor = hsvFactor;
    }

    public void setMaskTexture(int texture, int width, int height) {
        this.maskTexture = texture;
    }

    public void setHairEffect(String keyPath, String hairType) {
        this.hairKeyPath = keyPath;
        this.hairType = hairType;
    }

    /** Draws into the target; here the input texture is handed back unchanged. */
    public int renderToTexture(int srcTexture, int dstTexture, int srcFbo, int dstFbo, int width, int height) {
        return srcTexture;
    }

    public int render(int srcTexture, int dstTexture, int srcFbo, int dstFbo, int width, int height) {
        return renderToTexture(srcTexture, dstTexture, srcFbo, dstFbo, width, height);
    }

    /** The faces of a photo, as the face detector finds them. */
    public MTFaceData detectFaces(Bitmap bitmap) {
        return new MTFaceDetector().detect(bitmap);
    }

    /** A photo with the data provider's looks drawn: here a copy of the input. */
    public Bitmap renderBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
