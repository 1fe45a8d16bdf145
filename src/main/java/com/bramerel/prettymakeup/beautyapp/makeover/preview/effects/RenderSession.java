/*
 * Supplies BaseRenderSession with an RtEffectRenderer stored in the inherited renderer field after
 * the super constructor has run, so getRenderer() returns null until that assignment.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.preview.effects;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.render.session.BaseRenderSession;

public class RenderSession extends BaseRenderSession {

    public RenderSession(NativeBitmap nativeBitmap, RtEffectRenderer renderer, FaceData faceData) {
        super(nativeBitmap, faceData);
        this.renderer = renderer;
    }

    @Override
    protected RtEffectRenderer getRenderer() {
        return renderer;
    }
}
