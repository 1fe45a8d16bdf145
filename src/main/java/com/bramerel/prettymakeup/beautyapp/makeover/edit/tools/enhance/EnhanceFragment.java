/*
 * initWidgets wires the title, value label, slider and compare button, then builds the
 * EnhanceGLTool on the inherited surface. The slider label and the strength follow every progress
 * change. The tool lives until onDestroyView releases it, and ok pushes its result only when some
 * strength was applied.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

/**
 * Tools > Enhance: the photo is drawn on the editor's surface through the enhance tunes
 * (EnhanceGLTool); the slider (0..100) sets their grain strength, holding compare shows the photo
 * without them, OK adds the result to the editor's history and cancel leaves the photo as it was.
 */
public class EnhanceFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener {

    private EnhanceGLTool mEnhanceGLTool;
    private SeekBar mSeekBar;
    private TextView mValueText;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_slider_tool;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) findViewById(R.id.top_title)).setText(R.string.edit_tools_enhance);
        mValueText = findViewById(R.id.tv_slider_value);
        mSeekBar = findViewById(R.id.sb_tool_strength);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Returning true consumes the press, so the matching ACTION_UP reaches this listener.
        // ACTION_CANCEL also calls B, so an interrupted press ends the same way as a release.
        findViewById(R.id.btn_tool_compare).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mEnhanceGLTool.A();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mEnhanceGLTool.B();
            }
            return true;
        });
        mEnhanceGLTool = new EnhanceGLTool(mActivity, mGLSurfaceView);
        // Called once before any slider change; setStrength makes the same call after each update.
        mEnhanceGLTool.w();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mValueText.setText(String.valueOf(progress));
        // Maps the 0..100 slider to 0..1; for example, 35 becomes 0.35.
        mEnhanceGLTool.setStrength(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void ok() {
        // At 0 nothing is pushed, and the history stays as it was. super.ok runs either way.
        if (mSeekBar.getProgress() > 0) {
            mEditController.pushImage(mEnhanceGLTool.getResultBitmap());
        }
        super.ok();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tool is released after the base class has torn down the view.
        mEnhanceGLTool.release();
    }
}
