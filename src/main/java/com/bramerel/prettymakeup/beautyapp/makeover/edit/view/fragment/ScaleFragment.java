/*
 * Enlarges each detected face in place. A copy of the photo is made, faces are found on the
 * source, and each face rectangle from the source is drawn larger onto the copy about the same
 * centre.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meitu.core.types.FaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;

/**
 * Beauty > Resize: enlarges each face found about its centre, up to 15% at full strength. Without
 * a face the photo is unchanged.
 */
public class ScaleFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_resize;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        // With no faces the loop below does not run, and the unchanged copy is returned.
        FaceData faces = detectFaces(source);
        // The slider value maps linearly from 1.0 at 0 to 1.15 at 100; for example, 50 gives
        // 1.075.
        float scale = 1f + 0.15f * progress / 100f;
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < faces.getFaceCount(); i++) {
            Rect face = faces.getFaceRect(i);
            // Example at 100: a 200x240 face gets hw 115 and hh 138, so it is redrawn as 230x276
            // about the same centre, covering 15 px on each side and 18 px above and below.
            float hw = face.width() * scale / 2f;
            float hh = face.height() * scale / 2f;
            canvas.drawBitmap(source, face, new RectF(face.exactCenterX() - hw, face.exactCenterY() - hh,
                    face.exactCenterX() + hw, face.exactCenterY() + hh), paint);
        }
        return out;
    }
}
