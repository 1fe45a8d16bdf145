/*
 * Turns raw touches on the acne view into taps and progress events. A gesture is followed from
 * DOWN to UP or CANCEL. DOWN records the start point. MOVE marks the gesture as moved once the
 * finger strays past the touch slop. UP sends a tap only when the gesture never moved. The
 * optional EventTriggerListener hears touch-down, the end of every gesture and, through
 * notifyAnimEnd, the end of processing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch handling of the acne view: a touch that does not move beyond the touch slop is a tap;
 * touch-down, state changes and the end of processing are reported to an EventTriggerListener.
 */
public class AcneOnTouchListener implements View.OnTouchListener {

    public interface EventTriggerListener {
        void onStateChanged();

        void onAnimEnd();

        void onTouchDown();
    }

    public interface OnTapListener {
        void onTap(float x, float y);
    }

    private final OnTapListener mTapListener;
    private EventTriggerListener mEventTriggerListener;
    private float mDownX;
    private float mDownY;
    /**
     * Reset on each DOWN and, because MOVE ORs into it, stays true even if the finger comes back
     * to the start point.
     */
    private boolean mMoved;

    public AcneOnTouchListener(OnTapListener tapListener) {
        mTapListener = tapListener;
    }

    public void setEventTriggerListener(EventTriggerListener listener) {
        mEventTriggerListener = listener;
    }

    public void notifyAnimEnd() {
        if (mEventTriggerListener != null) {
            mEventTriggerListener.onAnimEnd();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                if (mEventTriggerListener != null) {
                    mEventTriggerListener.onTouchDown();
                }
                // Returning true on DOWN is what makes Android deliver the MOVE and UP events of
                // this gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is in pixels scaled for the screen: with a slop of 8, moving from x=100
                // to x=109 (difference 9) marks the gesture as moved.
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                mMoved |= Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop;
                return true;
            case MotionEvent.ACTION_UP:
                // The tap is reported at the lift-off point, not at the DOWN point.
                if (!mMoved) {
                    mTapListener.onTap(event.getX(), event.getY());
                }
                if (mEventTriggerListener != null) {
                    mEventTriggerListener.onStateChanged();
                }
                return true;
            // A cancelled gesture ends without a tap but still reports the state change.
            case MotionEvent.ACTION_CANCEL:
                if (mEventTriggerListener != null) {
                    mEventTriggerListener.onStateChanged();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }
}
