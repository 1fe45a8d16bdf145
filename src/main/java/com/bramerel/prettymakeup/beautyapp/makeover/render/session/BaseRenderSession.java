package com.bramerel.prettymakeup.beautyapp.makeover.render.session;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;

/** One still-image render: the picture, its faces and the renderer that draws it. */
public abstract class BaseRenderSession {
    protected final NativeBitmap bitmap;
    protected final FaceData faceData;
    protected RtEffectRenderer renderer;

    protected BaseRenderSession(NativeBitmap bitmap, FaceData faceData) {
        this.bitmap = bitmap;
        this.faceData = faceData;
    }

    protected abstract RtEffectRenderer getRenderer();
}
