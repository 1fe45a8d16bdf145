package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider over a range that may run both ways from zero (for example -100..100 with its zero in
 * the middle). Progress is reported as the value in the range and as a fraction of the range's
 * larger end (-1..1).
 */
public class TwoDirSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface ProgressListener {
        void getProgressOnFinally(int progress, float progressFloat);

        void onProgressDisableTouch();

        void onProgressChanged(boolean fromUser, int progress, float progressFloat);

        void onStartTrackingTouch();

        void getProgressOnActionUp(int progress, float progressFloat);
    }

    private float mZeroPosition;
    private ProgressListener mListener;

    public TwoDirSeekBar(Context context) {
        this(context, null);
    }

    public TwoDirSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(this);
        setMin(0);
        setMax(100);
    }

    /**
     * zeroPosition: where zero sits along the bar (0 = start, 0.5 = middle); min..max the values. A
     * new range is not a change of value: the listener is not told the thumb's old place in it.
     */
    public void setRange(float zeroPosition, int min, int max) {
        mZeroPosition = zeroPosition;
        ProgressListener listener = mListener;
        mListener = null;
        setMin(Math.min(min, getMax()));
        setMax(max);
        setMin(min);
        mListener = listener;
    }

    public float getZeroPosition() {
        return mZeroPosition;
    }

    /** Moves the thumb to value (in min..max). */
    public void setProgress(float value) {
        super.setProgress(Math.round(value));
    }

    private float fraction(int value) {
        int end = Math.max(Math.abs(getMin()), Math.abs(getMax()));
        return end == 0 ? 0f : value / (float) end;
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mListener != null) {
            mListener.onProgressChanged(fromUser, progress, fraction(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStartTrackingTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            int value = getProgress();
            mListener.getProgressOnActionUp(value, fraction(value));
            mListener.getProgressOnFinally(value, fraction(value));
        }
    }
}
