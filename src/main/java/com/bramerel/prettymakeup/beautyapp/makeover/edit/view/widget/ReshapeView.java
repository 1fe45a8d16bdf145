/*
 * Keeps the drag's start and end in view coordinates, draws them as dots, and converts both to
 * photo pixels only when the finger lifts. ACTION_DOWN sets start and end to the same point and
 * shows the start dot. Each move updates the end and shows its dot. Lifting reports the pair with
 * viewScale() through onReshape, then calls onTouchUp. A cancel hides both dots without reporting
 * a reshape; after a normal lift the dots stay until clear() or the setters hide them.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The reshape tool's view over the photo: a drag from one point to another asks for the photo to
 * be pushed along it; the points are given in photo pixels, with the view's scale.
 */
public class ReshapeView extends ImageOverlayView {

    public interface ReshapeCallback {
        void onReshape(float startX, float startY, float endX, float endY, float scale);

        void onTouchDown();

        void onTouchUp();
    }

    private ReshapeCallback mCallback;
    private boolean mShowStartPoint;
    private boolean mShowEndPoint;
    private float mStartX, mStartY, mEndX, mEndY;
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReshapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPointPaint.setColor(Color.argb(200, 255, 129, 60));
    }

    public void setOnReshapeCallback(ReshapeCallback callback) {
        mCallback = callback;
    }

    public void setShowStartPoint(boolean show) {
        mShowStartPoint = show;
        postInvalidate();
    }

    public void setShowEndPoint(boolean show) {
        mShowEndPoint = show;
        postInvalidate();
    }

    public void clear() {
        mShowStartPoint = false;
        mShowEndPoint = false;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no photo the gesture is not consumed and the callback is never called.
        if (mImage == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The end starts equal to the start, so a lift without any move has zero length.
                mStartX = mEndX = event.getX();
                mStartY = mEndY = event.getY();
                mShowStartPoint = true;
                if (mCallback != null) {
                    mCallback.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mEndX = event.getX();
                mEndY = event.getY();
                mShowEndPoint = true;
                break;
            case MotionEvent.ACTION_UP:
                mEndX = event.getX();
                mEndY = event.getY();
                if (mCallback != null) {
                    PointF start = toImage(mStartX, mStartY);
                    PointF end = toImage(mEndX, mEndY);
                    // A tap, or a drag that maps back to the same photo pixel, is not sent as a
                    // reshape, but onTouchUp below is still sent.
                    if (start.x != end.x || start.y != end.y) {
                        mCallback.onReshape(start.x, start.y, end.x, end.y, viewScale());
                    }
                    mCallback.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mShowStartPoint = false;
                mShowEndPoint = false;
                if (mCallback != null) {
                    mCallback.onTouchUp();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowStartPoint) {
            // Dots have a fixed 12 px radius in view coordinates, whatever the photo's scale.
            canvas.drawCircle(mStartX, mStartY, 12f, mPointPaint);
        }
        if (mShowEndPoint) {
            canvas.drawCircle(mEndX, mEndY, 12f, mPointPaint);
        }
    }
}
