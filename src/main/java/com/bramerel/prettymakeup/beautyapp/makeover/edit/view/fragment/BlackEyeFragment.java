package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meitu.core.types.FaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Dark circles: lightens the band under the eyes of each face found (from 40% to 60% of
 * the face's height); full strength lays 35% white over it. Without a face the photo is unchanged.
 */
public class BlackEyeFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_black_eye;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        FaceData faces = detectFaces(source);
        Paint paint = new Paint();
        paint.setColor(Color.argb(Math.round(255 * 0.35f * progress / 100f), 255, 255, 255));
        Canvas canvas = new Canvas(out);
        for (int i = 0; i < faces.getFaceCount(); i++) {
            Rect face = faces.getFaceRect(i);
            canvas.drawRect(face.left, face.top + face.height() * 0.4f, face.right, face.top + face.height() * 0.6f, paint);
        }
        return out;
    }
}
