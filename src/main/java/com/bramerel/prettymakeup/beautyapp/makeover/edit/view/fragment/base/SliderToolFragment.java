package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

import org.greenrobot.eventbus.EventBus;

/**
 * An edit screen with one strength slider (0..100): moving it previews the effect on the photo,
 * holding compare shows the photo without it, OK adds the result to the editor's history and
 * cancel leaves the photo as it was. Subclasses give the title and the effect.
 */
public abstract class SliderToolFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener {

    protected SeekBar mSeekBar;
    private TextView mValueText;
    private NativeBitmap mPreview;

    protected abstract int getTitleRes();

    /** The effect at the given strength, as a new bitmap (source is the editor's current photo). */
    protected abstract Bitmap render(Bitmap source, int progress);

    /** The faces in source, found on a copy of it that is freed again. */
    protected static FaceData detectFaces(Bitmap source) {
        NativeBitmap picture = NativeBitmap.createBitmap(source);
        FaceData faces = FaceDetector.getInstance().detect(picture);
        picture.recycle();
        return faces;
    }

    /** Slider position the screen opens with (no effect). */
    protected int getDefaultProgress() {
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_slider_tool;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(getTitleRes());
        mValueText = findViewById(R.id.tv_slider_value);
        mSeekBar = findViewById(R.id.sb_tool_strength);
        mSeekBar.setMax(100);
        mSeekBar.setProgress(getDefaultProgress());
        mValueText.setText(String.valueOf(getDefaultProgress()));
        mSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.btn_tool_compare).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                show(mEditController.getCurrentBitmap());
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                show(mPreview != null ? mPreview : mEditController.getCurrentBitmap());
            }
            return true;
        });
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    private NativeBitmap result(int progress) {
        return NativeBitmap.createBitmap(render(mEditController.getCurrentBitmap().getImage(), progress));
    }

    private void show(NativeBitmap bitmap) {
        EventBus.getDefault().post(new BitmapEvent(bitmap));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mValueText.setText(String.valueOf(progress));
        mPreview = progress == getDefaultProgress() ? null : result(progress);
        show(mPreview != null ? mPreview : mEditController.getCurrentBitmap());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void ok() {
        if (mSeekBar.getProgress() != getDefaultProgress()) {
            mEditController.pushImage(mPreview != null ? mPreview : result(mSeekBar.getProgress()));
        }
        super.ok();
    }

    @Override
    protected void cancel() {
        show(mEditController.getCurrentBitmap());
        super.cancel();
    }
}
