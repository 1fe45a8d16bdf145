package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.model.HairRenderEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Beauty > Hair color: tints the hair above each face found (from 60% of the face height above it
 * down to a fifth into it, a fifth wider on each side) with a chestnut colour at the slider's
 * strength. Without a face the photo is unchanged. A HairRenderEvent redraws the preview.
 */
public class HairDyeFragment extends SliderToolFragment {

    static final int HAIR_COLOR = Color.rgb(150, 70, 40);

    @Override
    protected int getTitleRes() {
        return R.string.edit_main_hair_dye;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HairRenderEvent event) {
        if (mSeekBar != null) {
            onProgressChanged(mSeekBar, mSeekBar.getProgress(), false);
        }
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        return dye(source, progress, 0.6f);
    }

    /** Tints the hair band above each face; reach is how far above the face it goes, in face heights. */
    static Bitmap dye(Bitmap source, int progress, float reach) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        FaceData faces = FaceDetector.getInstance().detect(NativeBitmap.createBitmap(source));
        Paint paint = new Paint();
        paint.setColor(HAIR_COLOR);
        paint.setAlpha(Math.round(160 * progress / 100f));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Canvas canvas = new Canvas(out);
        for (int i = 0; i < faces.getFaceCount(); i++) {
            Rect face = faces.getFaceRect(i);
            canvas.drawRect(new RectF(face.left - face.width() * 0.2f, face.top - face.height() * reach,
                    face.right + face.width() * 0.2f, face.top + face.height() * 0.2f), paint);
        }
        return out;
    }
}
