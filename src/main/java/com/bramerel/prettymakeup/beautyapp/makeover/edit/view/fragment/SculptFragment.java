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
 * Beauty > Sculpt: contours each face found by shading its outer fifth on both sides; full
 * strength lays 30% black over them. Without a face the photo is unchanged.
 */
public class SculptFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_sculpt;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        FaceData faces = detectFaces(source);
        Paint paint = new Paint();
        paint.setColor(Color.argb(Math.round(255 * 0.3f * progress / 100f), 0, 0, 0));
        Canvas canvas = new Canvas(out);
        for (int i = 0; i < faces.getFaceCount(); i++) {
            Rect face = faces.getFaceRect(i);
            float band = face.width() * 0.2f;
            canvas.drawRect(face.left, face.top, face.left + band, face.bottom, paint);
            canvas.drawRect(face.right - band, face.top, face.right, face.bottom, paint);
        }
        return out;
    }
}
