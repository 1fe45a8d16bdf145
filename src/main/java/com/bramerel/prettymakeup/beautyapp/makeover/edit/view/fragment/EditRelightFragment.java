package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Tools > Relight: adds a soft light from the centre of the photo, fading to nothing at the
 * corners; full strength lays 45% white at the centre.
 */
public class EditRelightFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_tools_relight;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int alpha = Math.round(255 * 0.45f * progress / 100f);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(1f, (float) Math.hypot(w, h) / 2f),
                Color.argb(alpha, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP));
        new Canvas(out).drawRect(0, 0, w, h, paint);
        return out;
    }
}
