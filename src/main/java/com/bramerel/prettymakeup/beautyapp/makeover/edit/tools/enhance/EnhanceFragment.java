package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Tools > Enhance: raises contrast (up to 1.3x about mid-grey) and saturation (up to 1.4x) with the
 * slider.
 */
public class EnhanceFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_tools_enhance;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        float t = progress / 100f;
        float contrast = 1f + 0.3f * t;
        float offset = 128f * (1f - contrast);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + 0.4f * t);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
