package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The prism tool's focus ring over the photo: a circle (centre and radius in view pixels) that is
 * shown while the focus is being changed, widened with two fingers, and reported to a listener
 * when a change ends.
 */
public class PrismFocusView extends View {

    /** Told when a focus change ends; state is 0. */
    public interface OnFocusChangeListener {
        void onFocusChanged(int state);
    }

    private float mCenterX = -1;
    private float mCenterY = -1;
    private float mRadius;
    private float mDefaultRadius;
    private boolean mShowFocus;
    private boolean mShowFeather;
    private boolean mEnableFocus = true;
    private float mStartSpan;
    private float mStartRadius;
    private OnFocusChangeListener mListener;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFeatherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PrismFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3f);
        mRingPaint.setColor(Color.WHITE);
        mFeatherPaint.setStyle(Paint.Style.STROKE);
        mFeatherPaint.setStrokeWidth(1.5f);
        mFeatherPaint.setColor(Color.argb(150, 255, 255, 255));
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mListener = listener;
    }

    /** The radius the ring starts with and returns to; also centres the ring. */
    public void setDefaultRadius(float radius) {
        mDefaultRadius = radius;
        mRadius = radius;
        mCenterX = getWidth() / 2f;
        mCenterY = getHeight() / 2f;
    }

    public float getCurrentRadius() {
        return mRadius > 0 ? mRadius : Math.min(getWidth(), getHeight()) / 4f;
    }

    public float getCenterX() {
        return mCenterX >= 0 ? mCenterX : getWidth() / 2f;
    }

    public float getCenterY() {
        return mCenterY >= 0 ? mCenterY : getHeight() / 2f;
    }

    public boolean getEnableFocus() {
        return mEnableFocus;
    }

    public void setEnableFocus(boolean enable) {
        mEnableFocus = enable;
    }

    public void setFocus(float x, float y, float radius) {
        mCenterX = x;
        mCenterY = y;
        mRadius = radius;
        invalidate();
    }

    public boolean isTouchInFocus(MotionEvent event) {
        float dx = event.getX() - getCenterX();
        float dy = event.getY() - getCenterY();
        return dx * dx + dy * dy <= getCurrentRadius() * getCurrentRadius();
    }

    public void showFocus() {
        mShowFocus = true;
        invalidate();
    }

    public void hideFocus() {
        mShowFocus = false;
        mShowFeather = false;
        invalidate();
    }

    public void showFeather() {
        mShowFeather = true;
        invalidate();
    }

    /** Two fingers: the ring's radius follows the change of the distance between them. */
    public void onMultiTouch(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || mStartSpan == 0) {
            mStartSpan = span;
            mStartRadius = getCurrentRadius();
        } else if (mStartSpan > 0) {
            mRadius = Math.max(mDefaultRadius / 4f, mStartRadius * span / mStartSpan);
        }
        mShowFocus = true;
        invalidate();
    }

    /** A drag or pinch ended: hides the ring and tells the listener. */
    public void finishDrag() {
        mStartSpan = 0;
        hideFocus();
        if (mListener != null) {
            mListener.onFocusChanged(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowFocus) {
            canvas.drawCircle(getCenterX(), getCenterY(), getCurrentRadius(), mRingPaint);
            if (mShowFeather) {
                canvas.drawCircle(getCenterX(), getCenterY(), getCurrentRadius() * 1.3f, mFeatherPaint);
            }
        }
    }
}
