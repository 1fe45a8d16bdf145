/*
 * Lightens the photo by blending each colour channel toward white with a ColorMatrix; applyMatrix
 * draws the source through any colour matrix into a new bitmap and is also used by SkinFragment.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Whiten: lightens the photo toward white; at full strength each channel moves 30% of the
 * way to white.
 */
public class WhitenFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_whiten;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        // The slider value maps to 0..0.3; at 100 each channel becomes 0.7 × c + 76.5, so 0 goes
        // to 76.5 and 255 stays 255.
        float k = 0.3f * progress / 100f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1 - k, 0, 0, 0, 255 * k,
                0, 1 - k, 0, 0, 255 * k,
                0, 0, 1 - k, 0, 255 * k,
                0, 0, 0, 1, 0});
        return applyMatrix(source, matrix);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the source's size, drawn at 0,0 through the matrix filter;
     * the source is only read.
     */
    static Bitmap applyMatrix(Bitmap source, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }
}
