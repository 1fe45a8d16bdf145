// Stand-in for the Meitu GL kit's UpShowView: the overlay that shows the pen preview circle over
// the picture while the pen size is being set.
package com.meitu.library.opengl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UpShowView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float penRadius;
    private boolean showPen;

    public UpShowView(Context context) {
        this(context, null);
    }

    public UpShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
    }

    public void showPenPreview(float radius) {
        penRadius = radius;
        showPen = true;
        invalidate();
    }

    public void hidePenPreview() {
        showPen = false;
        invalidate();
    }

    public boolean isPenPreviewShown() {
        return showPen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPen) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, penRadius, paint);
        }
    }
}
