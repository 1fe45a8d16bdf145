/*
 * Owns the HairDyeGLTune for a surface view. It keeps the latest face data and mask bitmap, builds
 * the tune in initTune from those stored values, and forwards mask, effect and intensity changes
 * to the tune. It calls w() after setMask and setIntensity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;
import android.graphics.Bitmap;

import com.meitu.face.ext.MTFaceData;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.b_2;
import com.meitu.library.opengl.h.d_2;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairDyeParam;

public class HairDyeTuneController extends d_2<HairDyeGLTune> {
    private MTFaceData faceData;
    private Bitmap maskBitmap;

    public HairDyeTuneController(Context context, MTGLSurfaceView mtglSurfaceView) {
        super(context, mtglSurfaceView, null);
    }

    public void recycleMask() {
        // The field is cleared only when this call does the recycling; a bitmap recycled elsewhere
        // stays referenced.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    public MTFaceData getFaceData() {
        return faceData;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public void initTune() {
        // The tune is created from whatever mask and face data were stored earlier, which may
        // still be null.
        d = v();
        d.setHairMask(faceData, maskBitmap);
        b.a((b_2.d_2)null);
        b.a(d);
        a.setGestureListener(e);
    }

    public void setMask(MTFaceData faceData, Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        this.faceData = faceData;
        d.setHairMask(faceData, maskBitmap);
        w();
    }

    public void updateMask(Bitmap maskBitmap) {
        // The previous bitmap is recycled before the new one is stored. The face data from the
        // last setMask is reused.
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        this.maskBitmap = maskBitmap;
        d.setHairMask(faceData, maskBitmap);
    }

    @Override
    protected HairDyeGLTune v() {
        return new HairDyeGLTune(c);
    }

    public void applyParam(HairDyeParam param) {
        if (param != null) {
            d.setTuneParams(param.getKeyPath(), param.getHairType());
            // Intensity maps from 0-100 to 0..1, for example 75 becomes 0.75. A null param resets
            // segmentation instead.
            d.setIntensity(param.getIntensity() / 100f);
        } else {
            d.resetSegmentation();
        }
    }

    public void setIntensity(int intensity) {
        // Same scaling as applyParam, followed by w().
        d.setIntensity(intensity / 100.0f);
        w();
    }
}
