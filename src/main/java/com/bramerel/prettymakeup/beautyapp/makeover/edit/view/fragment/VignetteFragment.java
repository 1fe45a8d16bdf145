package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;

import com.meitu.core.processor.DarkCornerProcessor;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Tools > Vignette: darkens the corners with the imaging SDK's dark-corner effect (style 1, as the
 * camera uses) at the slider's strength.
 */
public class VignetteFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_tools_vignette;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        NativeBitmap bitmap = NativeBitmap.createBitmap(source);
        DarkCornerProcessor.darkCorner(bitmap, 1, progress / 100f);
        Bitmap image = bitmap.getImage();
        bitmap.recycle();
        return image;
    }
}
