/*
 * Keeps each stroke twice: mViewPath in view coordinates for drawing on screen, and mImagePath in
 * the photo's pixels, through the inherited toImage, for the mask. Every touch step updates both
 * paths so they stay in step. A touch-down leaves pen-size mode, starts both paths and tells the
 * callback. Lifting closes the paths, rasterises mImagePath into a photo-sized mask and sends it
 * before onTouchUp, while a cancel drops the stroke and only sends onTouchUp. The finished stroke
 * stays on screen until clearPath() or the next touch-down resets it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The brush view of the wrinkle and eraser tools: a drag paints a stroke of the pen size over the
 * photo; on lifting, the stroke's mask (in photo pixels) goes to the callback. In pen-size mode it
 * shows a circle of the pen size instead of taking strokes.
 */
public class RemoveWrinkleView extends ImageOverlayView {

    public interface Callback {
        void onRemoveWrinkle(Bitmap mask);

        void onTouchDown();

        void onTouchUp();
    }

    private Callback mCallback;
    /**
     * Starting pen diameter, 40 view pixels, until setPenSize is called.
     */
    private int mPenSize = 40;
    private boolean mPenSizeMode;
    private boolean mShowCircle;
    private final Path mViewPath = new Path();
    private final Path mImagePath = new Path();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RemoveWrinkleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setColor(Color.argb(120, 255, 129, 60));
    }

    public void setOnRemoveWrinkleCallback(Callback callback) {
        mCallback = callback;
    }

    /** Pen diameter in view pixels. */
    public void setPenSize(int penSize) {
        mPenSize = penSize;
    }

    public int getPenSize() {
        return mPenSize;
    }

    public void enterPenSizeMode() {
        mPenSizeMode = true;
        mShowCircle = true;
    }

    public void enterRemoveMode() {
        mPenSizeMode = false;
        mShowCircle = false;
    }

    public void selectRemoveMode() {
        enterRemoveMode();
    }

    public void showPenCircle() {
        mShowCircle = true;
    }

    public void clearPath() {
        mViewPath.reset();
        mImagePath.reset();
        postInvalidate();
    }

    public void clearMask() {
        clearPath();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a photo the event is not consumed, so no stroke starts and the callback hears
        // nothing.
        if (mImage == null) {
            return false;
        }
        // Converted for every action, though only down, move and up use it; other actions, such as
        // a second finger, fall to default and change nothing.
        PointF p = toImage(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mShowCircle = false;
                if (mCallback != null) {
                    mCallback.onTouchDown();
                }
                mPenSizeMode = false;
                mViewPath.reset();
                mImagePath.reset();
                mViewPath.moveTo(event.getX(), event.getY());
                mImagePath.moveTo(p.x, p.y);
                break;
            case MotionEvent.ACTION_MOVE:
                mViewPath.lineTo(event.getX(), event.getY());
                mImagePath.lineTo(p.x, p.y);
                break;
            case MotionEvent.ACTION_UP:
                // A tap with no move would leave a zero-length path that draws nothing; the 0.1 px
                // step gives the round cap something to draw, so a tap still paints a dot of the
                // pen size.
                mViewPath.lineTo(event.getX() + 0.1f, event.getY());
                mImagePath.lineTo(p.x + 0.1f, p.y);
                if (mCallback != null) {
                    // The mask is sent before onTouchUp, so the receiver already has it when it
                    // hears that the touch ended.
                    mCallback.onRemoveWrinkle(strokeMask());
                    mCallback.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mViewPath.reset();
                mImagePath.reset();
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

    /** The stroke drawn so far, white on transparent, in photo pixels. */
    private Bitmap strokeMask() {
        Bitmap mask = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(mStrokePaint);
        paint.setColor(Color.WHITE);
        // For example, pen size 40 and viewScale() 2 give a 20 px stroke in the photo; the width
        // never drops below 1 px.
        paint.setStrokeWidth(Math.max(1f, mPenSize / viewScale()));
        new Canvas(mask).drawPath(mImagePath, paint);
        return mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on each draw because setPenSize only stores the size and never touches the paint;
        // strokeMask copies this paint and replaces the width for its own use.
        mStrokePaint.setStrokeWidth(mPenSize);
        canvas.drawPath(mViewPath, mStrokePaint);
        if (mShowCircle || mPenSizeMode) {
            Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
            circle.setColor(Color.argb(160, 255, 255, 255));
            // The radius is half the pen size, so the circle shows the pen's diameter, centred in
            // the view rather than at the finger.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mPenSize / 2f, circle);
        }
    }
}
