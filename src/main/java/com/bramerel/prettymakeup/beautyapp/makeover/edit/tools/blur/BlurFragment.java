package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur;

import android.graphics.Bitmap;

import com.meitu.core.processor.BlurProcessor;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.SliderToolFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

/**
 * Tools > Blur: the imaging SDK's film-focus blur around the faces found; the slider picks the
 * blur mode strength (0..100 maps onto its modes 0..3).
 */
public class BlurFragment extends SliderToolFragment {

    @Override
    protected int getTitleRes() {
        return R.string.edit_tools_blur;
    }

    @Override
    protected Bitmap render(Bitmap source, int progress) {
        NativeBitmap bitmap = NativeBitmap.createBitmap(source);
        FaceData faces = FaceDetector.getInstance().detect(bitmap);
        BlurProcessor.filmFocus(bitmap, faces, Math.min(3, progress * 4 / 101));
        Bitmap image = bitmap.getImage();
        bitmap.recycle();
        return image;
    }
}
