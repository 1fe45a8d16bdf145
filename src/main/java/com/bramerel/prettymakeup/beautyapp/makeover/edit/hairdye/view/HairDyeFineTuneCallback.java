/*
 * Callbacks the hair-dye fine-tune view needs from its host component: reading and replacing the
 * result bitmap, resetting OpenGL state, and receiving the HairDyeFineTuneLayer to initialise.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.view;

import android.graphics.Bitmap;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeFineTuneLayer;

public interface HairDyeFineTuneCallback extends ComponentBehavior {
    void updateResultBitmap(Bitmap resultBitmap);

    Bitmap getResultBitmap();

    void resetOpenGLStatus();

    void initHairDyeFineTuneGLTools(HairDyeFineTuneLayer hairDyeFineTuneLayer);
}
