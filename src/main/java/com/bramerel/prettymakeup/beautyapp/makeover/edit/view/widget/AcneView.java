package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.bramerel.prettymakeup.beautyapp.makeover.listener.AcneOnTouchListener;

/**
 * The acne tool's view over the photo: a tap marks a round spot (a 1/40 of the photo's shorter
 * side) and hands its mask, in photo pixels, to the listener.
 */
public class AcneView extends ImageOverlayView implements AcneOnTouchListener.OnTapListener {

    public interface OnAcneListener {
        void onQuDou(Bitmap mask, float offsetX, float offsetY);
    }

    private OnAcneListener mListener;
    private final AcneOnTouchListener mTouchListener = new AcneOnTouchListener(this);

    public AcneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(mTouchListener);
    }

    public void setOnAcneListener(OnAcneListener listener) {
        mListener = listener;
    }

    public void setAnimEndListener(AcneOnTouchListener.EventTriggerListener listener) {
        mTouchListener.setEventTriggerListener(listener);
    }

    /** Forgets the spot being processed. */
    public void reset() {
        postInvalidate();
    }

    /** The spot was removed (may be called off the main thread). */
    public void onProcessEnd() {
        mTouchListener.notifyAnimEnd();
    }

    @Override
    public void onTap(float x, float y) {
        if (mImage == null || mListener == null) {
            return;
        }
        PointF p = toImage(x, y);
        Bitmap mask = Bitmap.createBitmap(mImage.getWidth(), mImage.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        new Canvas(mask).drawCircle(p.x, p.y, Math.max(2f, Math.min(mImage.getWidth(), mImage.getHeight()) / 40f), paint);
        mListener.onQuDou(mask, p.x, p.y);
    }
}
