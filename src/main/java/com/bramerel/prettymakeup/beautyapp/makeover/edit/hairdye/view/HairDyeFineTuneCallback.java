package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.view;

import android.graphics.Bitmap;

import com.android.component.mvp.fragment.BaseView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl.HairDyeFineTuneLayer;

public interface HairDyeFineTuneCallback extends BaseView {
    void updateResultBitmap(Bitmap resultBitmap);

    Bitmap getResultBitmap();

    void resetOpenGLStatus();

    void initHairDyeFineTuneGLTools(HairDyeFineTuneLayer hairDyeFineTuneLayer);
}
