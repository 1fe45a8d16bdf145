/*
 * Layer that hosts a HairDyeFineTuneGroup. v() creates the group with this layer as its
 * parentView, setHairMask forwards to the group held in d, and O() decides whether drawing happens
 * based on the scrawl mode and a force flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;
import android.graphics.Bitmap;

import com.meitu.face.ext.MTFaceData;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.d.a_2;
import com.meitu.library.opengl.h.c_2;
import com.meitu.library.opengl.tune.AbsBaseScrawlGroup;
import com.meitu.library.opengl.widget.UpShowView;

public class HairDyeFineTuneLayer extends c_2<HairDyeFineTuneGroup> {

    private boolean forceShow;

    public HairDyeFineTuneLayer(Context context, MTGLSurfaceView glSurfaceView, UpShowView upShowView, a_2 config) {
        super(context, glSurfaceView, upShowView, config);
        m = true;
    }


    // Drawing is skipped only in eraser mode unless forced
    @Override
    protected boolean O() {
        // forceShow wins over the mode check, so a caller can keep the dye visible while erasing.
        return forceShow || i != AbsBaseScrawlGroup.ScrawlMode.ERASER;
    }

    public void setHairMask(MTFaceData faceData, Bitmap bitmap, String keyPath, String hairType, float hsvFactor) {
        // Passes the mask and effect through to the group, which stores the face data and defers
        // the texture upload.
        d.setHairMask(faceData, bitmap, keyPath, hairType, hsvFactor);
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    @Override
    protected HairDyeFineTuneGroup v() {
        // Passing this layer lets the group query N() when drawing the blur area.
        return new HairDyeFineTuneGroup(c, this);
    }
}
