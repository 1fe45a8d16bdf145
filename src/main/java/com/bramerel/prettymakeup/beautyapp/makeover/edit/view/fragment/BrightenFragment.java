/*
 * Brightens the photo through a colour matrix handed to WhitenFragment.applyMatrix.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Brighten: raises brightness; full strength scales each channel by 1.4.
 */
public class BrightenFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_brighten;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        // Progress 0 gives 1.0, which leaves the photo unchanged; 50 gives 1.2, and 100 gives 1.4.
        float scale = 1f + 0.4f * progress / 100f;
        ColorMatrix matrix = new ColorMatrix();
        // Alpha keeps a scale of 1, so transparency is not changed.
        matrix.setScale(scale, scale, scale, 1f);
        return WhitenFragment.applyMatrix(source, matrix);
    }
}
