package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The tool screens' strength seek bar (Colors alpha, Bokeh strength and eraser size).
 */
public class VibratorSeekbar extends AppCompatSeekBar {

    public VibratorSeekbar(Context context) {
        super(context);
    }

    public VibratorSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VibratorSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
