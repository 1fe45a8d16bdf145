package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract;

import com.meitu.core.types.NativeBitmap;

/**
 * What a My Kit effect screen asks of its presenter (filter or makeup).
 */
public interface MyKitEffectPresenter {

    /** Effect strength 0..100 from the slider. */
    void setProgress(int progress);

    int getProgress();

    /** The photo with the effect, or null when nothing was applied. */
    NativeBitmap getResultBitmap();

    void release();
}
