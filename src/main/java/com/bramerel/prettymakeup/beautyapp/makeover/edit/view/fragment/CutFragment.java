/*
 * Crops the photo to one of six fixed shapes. Each shape button selects an entry in RATIOS,
 * updates the button highlights and posts a cropped preview on the EventBus. getCropRect and
 * cropRect turn the chosen shape into the largest centred rectangle that fits the editor's current
 * bitmap. OK adds a cropped bitmap to the editor's history, and cancel posts the current bitmap
 * again.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.meitu.core.processor.ImageEditProcessor;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Tools > Crop: keeps the largest centred rectangle of the chosen shape (original, 1:1, 3:4, 4:3,
 * 9:16, 16:9); OK adds the cropped photo to the editor's history.
 */
public class CutFragment extends BaseEditFragment implements View.OnClickListener {

    /**
     * Button order must match RATIOS row for row, because the index of the clicked button is used
     * directly as the index into RATIOS.
     */
    private static final int[] BUTTONS = {R.id.btn_crop_free, R.id.btn_crop_1_1, R.id.btn_crop_3_4,
            R.id.btn_crop_4_3, R.id.btn_crop_9_16, R.id.btn_crop_16_9};
    /** Width and height of each button's shape; 0 keeps the photo's own. */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};

    /**
     * Index into BUTTONS and RATIOS; it starts at 0, which keeps the whole photo.
     */
    private int mRatioIndex;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cut;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(R.string.edit_tools_crop);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // Matches the starting mRatioIndex of 0, so the highlight and the state agree before any
        // click.
        findViewById(BUTTONS[0]).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < BUTTONS.length; i++) {
            // Every button's selected state is rewritten, so exactly one stays highlighted; a
            // click on a view outside BUTTONS clears all highlights but keeps the old index.
            boolean chosen = BUTTONS[i] == v.getId();
            findViewById(BUTTONS[i]).setSelected(chosen);
            if (chosen) {
                mRatioIndex = i;
            }
        }
        // Each click rebuilds the preview from the editor's current bitmap, not from the previous
        // preview, so choosing shapes one after another never crops twice.
        EventBus.getDefault().post(new BitmapEvent(cropped()));
    }

    public Rect getCropRect() {
        NativeBitmap current = mEditController.getCurrentBitmap();
        return cropRect(current.getWidth(), current.getHeight(), RATIOS[mRatioIndex][0], RATIOS[mRatioIndex][1]);
    }

    /** The largest centred rectangle of shape ratioW:ratioH inside width x height (all of it for 0:0). */
    static Rect cropRect(int width, int height, int ratioW, int ratioH) {
        if (ratioW <= 0 || ratioH <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        // The product is done in long so a large width times the ratio cannot overflow int before
        // the division; the division truncates toward zero.
        int h = (int) ((long) width * ratioH / ratioW);
        // Example, 1000x800 at 1:1: h = 1000 > 800, so h = 800 and w = 800, giving Rect(100, 0,
        // 900, 800); at 16:9, h = 562 fits, giving Rect(0, 119, 1000, 681).
        if (h > height) {
            h = height;
            w = (int) ((long) height * ratioW / ratioH);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private NativeBitmap cropped() {
        // The cut is applied to the result of copy() rather than to the current bitmap itself.
        NativeBitmap bitmap = mEditController.getCurrentBitmap().copy();
        ImageEditProcessor.cut(bitmap, getCropRect());
        return bitmap;
    }

    @Override
    public void ok() {
        // With the original shape the crop covers the whole photo, so nothing is pushed.
        if (mRatioIndex != 0) {
            mEditController.pushImage(cropped());
        }
        super.ok();
    }

    @Override
    protected void cancel() {
        // Replaces the last cropped preview with the uncropped current photo before the screen
        // closes.
        EventBus.getDefault().post(new BitmapEvent(mEditController.getCurrentBitmap()));
        super.cancel();
    }
}
