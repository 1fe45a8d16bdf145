/*
 * Shows a solid background colour with the icon centred by onDraw; startAnim fades the whole view
 * to transparent with a ViewPropertyAnimator and then tells the listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * The camera's opening overlay for low-memory devices: a full-screen colour with the camera icon
 * that fades out on startAnim(), then onAnimEnd() is called.
 */
public class SimpleOpenCameraView extends View {
    private static final long DURATION_MS = 300L;

    public interface AnimatorListener {
        void onAnimEnd();
    }

    private final Bitmap icon;
    private AnimatorListener listener;

    public SimpleOpenCameraView(Context context, int color, int iconRes) {
        super(context);
        setBackgroundColor(color);
        this.icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    public void setOnAnimListener(AnimatorListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        // Only alpha changes, so the view stays attached and laid out at alpha 0 after the fade;
        // setListener replaces any listener set before on this view's animator.
        animate().alpha(0f).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            // Centred on the view's current size; the background colour is already painted beneath
            // it.
            canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2f, (getHeight() - icon.getHeight()) / 2f, null);
        }
    }
}
