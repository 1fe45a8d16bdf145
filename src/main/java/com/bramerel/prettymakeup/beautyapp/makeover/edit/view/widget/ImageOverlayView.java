package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the editor's touch views laid over the photo: draws the image it is given fitted and
 * centred, and maps touch points to image pixels.
 */
public class ImageOverlayView extends View {

    protected Bitmap mImage;
    private float[] mProjection;
    private final Paint mImagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgProjection(float[] projection) {
        mProjection = projection;
    }

    public void setImage(Bitmap image) {
        mImage = image;
        postInvalidate();
    }

    public void refreshView() {
        postInvalidate();
    }

    /** Where the image is drawn in this view. */
    protected RectF imageRect() {
        if (mImage == null || getWidth() == 0 || getHeight() == 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        float s = Math.min((float) getWidth() / mImage.getWidth(), (float) getHeight() / mImage.getHeight());
        float w = mImage.getWidth() * s;
        float h = mImage.getHeight() * s;
        return new RectF((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    /** View pixels per image pixel (1 when there is no image yet). */
    protected float viewScale() {
        return mImage == null || imageRect().width() == 0 ? 1f : imageRect().width() / mImage.getWidth();
    }

    /** The image pixel under view point (x, y). */
    protected PointF toImage(float x, float y) {
        RectF r = imageRect();
        float s = viewScale();
        return new PointF((x - r.left) / s, (y - r.top) / s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage != null && !mImage.isRecycled()) {
            canvas.drawBitmap(mImage, null, imageRect(), mImagePaint);
        }
    }
}
