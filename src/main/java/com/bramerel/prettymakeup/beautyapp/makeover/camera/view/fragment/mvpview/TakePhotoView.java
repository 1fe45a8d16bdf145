/*
 * CameraView that also exposes an RtEffectRenderer through getRTEffectRender.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;

public interface TakePhotoView extends CameraView{
    RtEffectRenderer getRTEffectRender();
}
