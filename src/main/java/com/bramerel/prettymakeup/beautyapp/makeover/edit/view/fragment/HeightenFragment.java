package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Heighten: stretches the lower half of the photo (the legs) vertically, up to 20% at
 * full strength; the photo gets taller by that much.
 */
public class HeightenFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_heighten;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        int w = source.getWidth();
        int h = source.getHeight();
        int top = h / 2;
        int stretched = Math.round((h - top) * (1f + 0.2f * progress / 100f));
        Bitmap out = Bitmap.createBitmap(w, top + stretched, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, new Rect(0, 0, w, top), new Rect(0, 0, w, top), paint);
        canvas.drawBitmap(source, new Rect(0, top, w, h), new Rect(0, top, w, top + stretched), paint);
        return out;
    }
}
