/*
 * An image button that steps the camera aspect ratio through three MTCamera.d_2 values on each
 * click and reports the new value to one optional listener. The constructor registers the button
 * as its own click listener, so callers observe changes through setOnAspectRatioChangeListener;
 * replacing the click listener with setOnClickListener would stop the cycling. getAspectRatio
 * returns the value last chosen.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.meitu.library.camera.MTCamera;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * 摄像头画面比例切换按钮
 */
public class AspectRatioButton extends AppCompatImageButton implements View.OnClickListener {

    /**
     * Starts at MTCamera.d_2.a, the first step of the cycle.
     */
    private MTCamera.c_2 aspectRatio = MTCamera.d_2.a;
    private OnAspectRatioChangeListener aspectRatioListener;

    public AspectRatioButton(Context context) {
        this(context, null);
    }

    public AspectRatioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.ic_camera_ratio_4_3);
    }

    public MTCamera.c_2 getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void onClick(View v) {
        // Cycle order is a, then e, then f, then back to a; any other value is left as it is, yet
        // the listener is still told.
        if (aspectRatio == MTCamera.d_2.a) {
            aspectRatio = MTCamera.d_2.e;
        } else if(aspectRatio == MTCamera.d_2.e){
            aspectRatio = MTCamera.d_2.f;
        } else if(aspectRatio == MTCamera.d_2.f){
            aspectRatio = MTCamera.d_2.a;
        }
        if (aspectRatioListener != null) {
            aspectRatioListener.onAspectRatioChanged(aspectRatio);
        }
    }

    public interface OnAspectRatioChangeListener {
        void onAspectRatioChanged(MTCamera.c_2 ratio);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnAspectRatioChangeListener(OnAspectRatioChangeListener l) {
        aspectRatioListener = l;
    }

}
