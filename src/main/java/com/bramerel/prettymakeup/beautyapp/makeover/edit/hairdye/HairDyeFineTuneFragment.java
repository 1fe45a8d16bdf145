package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import android.graphics.Bitmap;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Hair color fine tune: sets how far the dye reaches above the face (the slider's 0..100 maps to
 * 0.2..1.0 face heights), at full colour strength.
 */
public class HairDyeFineTuneFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_hair_dye;
    }

    @Override
    protected int getDefaultProgress() {
        return 50;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        return HairDyeFragment.dye(source, 100, 0.2f + 0.8f * progress / 100f);
    }
}
