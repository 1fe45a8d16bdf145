/*
 * Draws a filled rounded shape with a camera icon that, once started, shrinks from the full view
 * to a square of side 2 * radius at the bottom center, lifted by paddingBottom, while its corners
 * round to radius and the icon fades and shrinks away. The animation is frame-counted: each onDraw
 * advances a counter by 16 and invalidates until it passes 160, then draws the end shape, hides
 * the view and notifies the listener. Size comes from onSizeChanged, and radius and paddingBottom
 * are read on every frame.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meitu.library.d.g.a_2;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class CameraAnimationView extends View {

    /**
     * Length of the shrink in counter units; at 16 per frame it spans 11 drawn frames, elapsed 0
     * through 160, before the end frame.
     */
    private static final long animationDuration = 160L;

    private boolean animating = false;

    private AnimationEndListener animListener;

    private Paint iconPaint;

    private Paint iconPaintFiltered;

    private Bitmap cameraIcon;

    private Matrix iconMatrix;

    /**
     * Corner radius at the end of the animation and half the side of the final square; it stays 0
     * until setRadius.
     */
    private int radius;

    private int viewWidth;

    private int viewHeight;

    /**
     * Upward shift of the final square from the bottom edge, applied linearly as the animation
     * runs.
     */
    private int paddingBottom = 0;

    /**
     * Shape being drawn; allocated in onSizeChanged, so onDraw relies on layout having happened.
     */
    private RectF rect;

    /**
     * Frame counter rather than a clock time: startAnimation resets it to 0 and each animated draw
     * adds 16.
     */
    private long animStartTime = -1;

    public CameraAnimationView(Context context) {
        this(context, null);
    }

    public CameraAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /** 初始化画笔 */
    private void initPaints() {
        setBackgroundColor(Color.TRANSPARENT);
        // 圆角矩形画笔
        iconPaint = new Paint();
        iconPaint.setColor(getResources().getColor(R.color.color_ff813c));
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setAntiAlias(true);

        // 照相机图标画笔
        iconMatrix = new Matrix();
        iconPaintFiltered = new Paint();
        iconPaintFiltered = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaintFiltered.setFilterBitmap(true);
        cameraIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_home_camera);
        // The icon is pre-scaled to a square whose side is twice a_2.b(getContext(), 85f).
        int scaledWidth = a_2.b(getContext(),85f) * 2;
        int scaledHeight = a_2.b(getContext(),85f) * 2;
        cameraIcon = Bitmap.createScaledBitmap(cameraIcon, scaledWidth, scaledHeight, true);
    }

    /** 开始动画 */
    public void startAnimation() {
        // Ignored while running, so repeated calls do not restart the counter; after the end the
        // view is GONE and the caller must make it visible again for a new run to show.
        if (!animating) {
            animating = true;
            animStartTime = 0;
            // 该方法可以在非UI线程中使用，会等同于在UI线程调用 invalidate()
            this.postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // the frame is drawn with the time before this step
            long elapsed = animStartTime;
            // Because the step is fixed, the animation's real duration depends on how often frames
            // are drawn, not on wall time.
            animStartTime += (16);
            if (elapsed <= animationDuration) { // 进行中
                // Interpolates with t = elapsed / 160, the horizontal inset growing from 0 to
                // viewWidth - 2 * radius. Example: a 1080x1920 view with radius 100 at elapsed 80
                // gives left 440, top 860, width 640 and height 1060; the rectangle runs 220 to
                // 860 across, centered, and 860 to 1920 down minus the padding, so it shrinks
                // toward the bottom center.
                float left = (viewWidth - radius * 2.0f) * elapsed / (float) animationDuration;
                float top = (viewHeight - radius * 2.0f) * elapsed / (float) animationDuration;
                float width = viewWidth - left;
                float height = viewHeight - top;
                // This local shadows the field: corners round from 0 to the full radius as the
                // square shrinks, ending as a circle since the side is 2 * radius.
                float radius = this.radius * elapsed / animationDuration;
                float paddingBottom = this.paddingBottom * elapsed / animationDuration;

                rect.set(left / 2, top - paddingBottom, left / 2 + width, top + height - paddingBottom);
                canvas.drawRoundRect(rect, radius, radius, iconPaint);
                if (cameraIcon != null) {
                    // Icon opacity and scale both fall from 1 to 0 with t, the scale further
                    // multiplied by 0.8, and the icon stays centered in the current rectangle.
                    float iconAlpha = (1.0f - elapsed * 1.0f / animationDuration);
                    iconPaintFiltered.setAlpha((int) (255 * iconAlpha));
                    iconMatrix.reset();
                    iconMatrix.postScale(iconAlpha * 0.8f, iconAlpha * 0.8f);
                    float iWidth = cameraIcon.getWidth() * iconAlpha * 0.8f;
                    float iHeight = cameraIcon.getHeight() * iconAlpha * 0.8f;
                    iconMatrix.postTranslate(rect.left + (width - iWidth) / 2f, rect.top + (height - iHeight) / 2f);
                    canvas.drawBitmap(cameraIcon, iconMatrix, iconPaintFiltered);
                }
                // 通知进行重绘
                this.invalidate();
            } else { // 动画结束
                // End frame: draws the final square with full corner radius, then hides the view
                // and calls the listener once; animating stays false so later draws take the idle
                // branch. With the earlier numbers the square runs 440 to 640 across and 1720 to
                // 1920 down, before the padding.
                animating = false;
                float left = (viewWidth - radius * 2.0f);
                float top = (viewHeight - radius * 2.0f);
                rect.set(left / 2, top - paddingBottom, viewWidth - left + left / 2, top + (viewHeight - top) - paddingBottom);
                canvas.drawRoundRect(rect, radius, radius, iconPaint);
                setVisibility(GONE);
                if (animListener != null) {
                    animListener.onAnimationEnd();
                }
            }
        } else {
            // Idle drawing: while the rectangle is still wider than the final square, as after
            // onSizeChanged, it fills the whole rectangle with square corners and centers the icon
            // at 0.8 scale in the view; once shrunk it redraws the final rounded shape without the
            // icon.
            if(rect.width() > radius * 2.0f){
                canvas.drawRoundRect(rect, 0, 0, iconPaint);
                if (cameraIcon != null) {
                    iconPaintFiltered.setAlpha((int) (255));
                    iconMatrix.reset();
                    iconMatrix.postScale(0.8f, 0.8f);
                    float realWidth = viewWidth;
                    float realHeight = viewHeight;
                    float iWidth = cameraIcon.getWidth() * 0.8f;
                    float iHeight = cameraIcon.getHeight() * 0.8f;
                    iconMatrix.postTranslate((realWidth - iWidth) / 2f, (realHeight - iHeight) / 2f);
                    canvas.drawBitmap(cameraIcon, iconMatrix, iconPaintFiltered);
                }
            }else{
                canvas.drawRoundRect(rect, radius, radius, iconPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Resets the shape to the full view on every size change, which also returns the idle
        // drawing to the unshrunk state.
        rect = new RectF(0, 0, w, h);
        viewWidth = w;
        viewHeight = h;
    }

    public void setCameraIcon(int resId) {
        // Replaces the icon without the scaling done in initPaints, so it is drawn at its decoded
        // size times 0.8.
        cameraIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setOnAnimListener(AnimationEndListener animListener) {
        this.animListener = animListener;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Notified once per run, after the view has been set to GONE.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
