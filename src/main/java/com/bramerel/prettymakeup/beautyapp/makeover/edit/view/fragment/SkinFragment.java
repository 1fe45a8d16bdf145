package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Skin tone: the slider runs from cool (0) through unchanged (50) to warm (100); at the
 * ends red and blue move by 40 levels in opposite directions.
 */
public class SkinFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_skin;
    }

    @Override
    protected int getDefaultProgress() {
        return 50;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        float shift = 40f * (progress - 50) / 50f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, -shift,
                0, 0, 0, 1, 0});
        return WhitenFragment.applyMatrix(source, matrix);
    }
}
