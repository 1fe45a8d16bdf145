/*
 * An image view that keeps one bitmap at a time: setBitmap swaps in a new one, recycling the one
 * it replaces, and requests a redraw, while drawing is left entirely to the image view base class.
 * Two private helpers share one anti-aliased paint; one wipes a canvas to transparent with a CLEAR
 * transfer mode, the other wipes it and then floods it with a color at a given alpha.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BokehSmartOverlay extends AppCompatImageView {

    private Bitmap bitmap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public BokehSmartOverlay(Context context) {
        super(context);
    }

    public BokehSmartOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BokehSmartOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bitmap is ignored and the current one stays. The previous bitmap is recycled before
     * it is replaced, so callers must stop using it; passing the same instance again recycles the
     * bitmap that is then stored.
     */
    public void setBitmap(Bitmap bitmap, int weight) {
        if (bitmap == null) {
            return;
        }
        //清除旧的bitmap
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }

        this.bitmap = bitmap;
        //通知onDraw
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void fillCanvas(Canvas canvas, int color, int alpha) {
        if (canvas == null || paint == null) {
            return;
        }
        clearCanvas(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The shared paint may still carry the CLEAR mode left by clearCanvas; resetting it to
        // null restores normal drawing, without which this fill would erase instead of paint.
        paint.setXfermode(null);
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawPaint(paint);
    }

    private void clearCanvas(Canvas canvas) {
        if (canvas == null || paint == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // CLEAR makes every covered pixel fully transparent whatever the paint color, and
        // drawPaint covers the whole clip; the mode stays on the shared paint afterwards.
        paint.setXfermode(xfermode);
        canvas.drawPaint(paint);
    }

}
