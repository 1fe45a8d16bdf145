package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

import java.util.Random;

/**
 * Beauty > Glitter: scatters small sparkles over the photo; the slider sets how many (up to one
 * per 400 pixels). The same photo and strength always give the same sparkles.
 */
public class GlitterFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_glitter;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int count = w * h / 400 * progress / 100;
        float radius = Math.max(1f, Math.min(w, h) / 150f);
        Random random = new Random(w * 31L + h);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(220, 255, 250, 225));
        Canvas canvas = new Canvas(out);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(random.nextFloat() * w, random.nextFloat() * h, radius, paint);
        }
        return out;
    }
}
