/*
 * Sends slider moves and button taps from the tool's layout to a single listener, which either
 * setter can replace, so the last call wins. The listener's default methods pass the onPenSize*
 * calls on to the older names, so a tool that overrides either pair still gets the events. show
 * only changes the slider's visibility, and hide also hides the title.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.retouch.tool.controller;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The brush-size control of the brush tools: the pen-size button (btn_pen_size) in the tool's
 * view toggles it, and its slider (sb_pen_size, 0..100) reports the size. The title view shows
 * the value while the slider moves. The tools implement the listener under two sets of names
 * (onPenSizeChanged/onPenSizeButtonClick and onProgressChanged/onPenSizeClick); both reach them.
 */
public class PenSizeAdjustController implements SeekBar.OnSeekBarChangeListener {

    public interface PenSizeAdjustListener {
        /**
         * Unless a tool overrides it, this calls onProgressChanged, so tools that implement only
         * the older name still get each change.
         */
        default void onPenSizeChanged(int progress, boolean fromUser) {
            onProgressChanged(progress, fromUser);
        }

        default void onPenSizeButtonClick() {
            onPenSizeClick();
        }

        default void onProgressChanged(int progress, boolean fromUser) {
        }

        default void onPenSizeClick() {
        }
    }

    private final SeekBar mSeekBar;
    private final TextView mTitle;
    private PenSizeAdjustListener mListener;

    /**
     * The parent must contain sb_pen_size. btn_pen_size may be missing, and then taps are never
     * reported.
     */
    public PenSizeAdjustController(Activity activity, View parent, TextView title) {
        mTitle = title;
        mSeekBar = parent.findViewById(R.id.sb_pen_size);
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(this);
        View button = parent.findViewById(R.id.btn_pen_size);
        if (button != null) {
            button.setOnClickListener(v -> {
                // The listener is read when the tap happens, so one set after construction is
                // still reached; with no listener the tap is dropped.
                if (mListener != null) {
                    mListener.onPenSizeButtonClick();
                }
            });
        }
    }

    public void setPenSizeAdjustListener(PenSizeAdjustListener listener) {
        mListener = listener;
    }

    public void setListener(PenSizeAdjustListener listener) {
        mListener = listener;
    }

    public void show() {
        mSeekBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mSeekBar.setVisibility(View.GONE);
        if (mTitle != null) {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isShowing() {
        return mSeekBar.getVisibility() == View.VISIBLE;
    }

    /**
     * When the value changes, a set from code also triggers onProgressChanged with fromUser false,
     * which shows the title with the new value.
     */
    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mTitle != null) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(String.valueOf(progress));
        }
        if (mListener != null) {
            mListener.onPenSizeChanged(progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The title is hidden again when the touch ends, so after a drag it does not stay on screen.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mTitle != null) {
            mTitle.setVisibility(View.INVISIBLE);
        }
    }
}
