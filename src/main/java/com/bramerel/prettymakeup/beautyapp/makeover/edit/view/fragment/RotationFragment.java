package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.TextView;

import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Tools > Rotate: turns the photo by quarter turns and mirrors it; OK adds the result to the
 * editor's history, cancel leaves the photo as it was.
 */
public class RotationFragment extends BaseEditFragment implements View.OnClickListener {

    /** Clockwise turn in degrees: 0, 90, 180 or 270. */
    private int mDegree;
    private boolean mFlipHorizontal;
    private boolean mFlipVertical;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_rotation;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(R.string.edit_tools_rotate);
        findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        findViewById(R.id.btn_flip_horizontal).setOnClickListener(this);
        findViewById(R.id.btn_flip_vertical).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_rotate_left) {
            mDegree = (mDegree + 270) % 360;
        } else if (id == R.id.btn_rotate_right) {
            mDegree = (mDegree + 90) % 360;
        } else if ((id == R.id.btn_flip_horizontal) == (mDegree % 180 == 0)) {
            // Mirror and Flip act on the picture as shown: after a quarter turn, across is the photo's up-down
            mFlipHorizontal = !mFlipHorizontal;
        } else {
            mFlipVertical = !mFlipVertical;
        }
        EventBus.getDefault().post(new BitmapEvent(transformed()));
    }

    public int getDegree() {
        return mDegree;
    }

    private boolean isChanged() {
        return mDegree != 0 || mFlipHorizontal || mFlipVertical;
    }

    /** The editor's current photo turned and mirrored as chosen. */
    private NativeBitmap transformed() {
        Bitmap source = mEditController.getCurrentBitmap().getImage();
        return NativeBitmap.createBitmap(transform(source, mDegree, mFlipHorizontal, mFlipVertical));
    }

    /** Mirrors (about the photo's own axes) and then turns clockwise by degree. */
    static Bitmap transform(Bitmap source, int degree, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizontal ? -1f : 1f, flipVertical ? -1f : 1f);
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public void ok() {
        if (isChanged()) {
            mEditController.pushImage(transformed());
        }
        super.ok();
    }

    @Override
    protected void cancel() {
        EventBus.getDefault().post(new BitmapEvent(mEditController.getCurrentBitmap()));
        super.cancel();
    }
}
