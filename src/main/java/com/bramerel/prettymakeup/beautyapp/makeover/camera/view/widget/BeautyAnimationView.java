/*
 * Cross-reveals between two bitmaps: it shows the first image, the second image, or, while a mask
 * scale is set, the first image with the second painted through a sliding alpha mask plus sprite
 * particles on top. setImages stores the pair and computes a centered fit rectangle, onSizeChanged
 * supplies the view size once, and the three state setters choose what onDraw paints. None of the
 * setters invalidates, so the caller drives the animation by calling setMaskScale and then
 * requesting a redraw. The decoded mask is static and shared by every instance.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.meitu.library.d.f.a_2;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class BeautyAnimationView extends View {

    /**
     * Fit-center target rectangle for both images, in view coordinates; written only by
     * updateLayout.
     */
    private RectF drawRect = new RectF();
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap spriteBitmap;
    private Paint maskPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private Matrix maskMatrix = new Matrix();
    /**
     * Reveal progress read by onDraw in the transition state; 0 puts the mask furthest left and 1
     * aligns it with drawRect's left edge.
     */
    private float maskScale = 0f;
    /**
     * Only the first onSizeChanged call is taken; later size changes leave viewWidth and
     * viewHeight as they were.
     */
    private boolean sizeReady = false;
    private int viewWidth;
    private int viewHeight;
    /**
     * Both flags false means the transition state; showFirstImage, showSecondImage and
     * setMaskScale each set the pair together.
     */
    private boolean showingFirst = true;
    private boolean showingSecond = false;
    private SpriteParticles renderer;

    /**
     * Kept in a static field, so the mask is decoded and converted once and reused by all
     * instances; it is never recycled here.
     */
    private static Bitmap maskBitmap;

    public BeautyAnimationView(Context context) {
        super(context);
    }

    public BeautyAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Shader createClampShader(Bitmap texture) {
        return new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Drawing the source into an ALPHA_8 bitmap keeps only its alpha channel, which the mask pass
     * later fills with a shader.
     */
    private static Bitmap toAlphaMask(Bitmap texture) {
        Bitmap mask = Bitmap.createBitmap(texture.getWidth(), texture.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);
        canvas.drawBitmap(texture, 0, 0, null);
        return mask;
    }

    /**
     * Computes a fit-center rectangle for secondBitmap: the smaller of the width and height ratios
     * scales it to fit wholly inside the view, then it is centered. Example: a 1080x1920 view and
     * a 1000x1000 image give ratios 1.08 and 1.92, so ratio 1.08, a 1080x1080 rectangle, left 0
     * and top 960 - 540 = 420. It also lazily decodes the sprite sheet and the shared mask and
     * rebuilds the particle renderer.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void updateLayout() {
        if (spriteBitmap == null) {
            spriteBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sprites);
        }

        // Before the first onSizeChanged both view sizes are 0, giving a zero ratio and an empty
        // rectangle; the first onSizeChanged then recomputes it.
        float wRatio = viewWidth / (float) secondBitmap.getWidth();
        float hRatio = viewHeight / (float) secondBitmap.getHeight();
        float ratio = Math.min(wRatio, hRatio);
        float newW = secondBitmap.getWidth() * ratio;
        float newH = secondBitmap.getHeight() * ratio;

        float left = viewWidth / 2 - newW / 2f;
        float top = viewHeight / 2 - newH / 2f;
        drawRect.left = left;
        drawRect.right = drawRect.left + newW;
        drawRect.top = top;
        drawRect.bottom = drawRect.top + newH;

        // Recreated on every layout so the particles use the current rectangle.
        renderer = new SpriteParticles(spriteBitmap, drawRect);

        if (maskBitmap == null) {
            Bitmap alphaBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask256);
            maskBitmap = toAlphaMask(alphaBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn unless a_2.f accepts both bitmaps.
        if (!a_2.f(firstBitmap) || !a_2.f(secondBitmap)) {
            return;
        }
        bitmapPaint.reset();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        // Both images are drawn into the same rectangle, which is sized from secondBitmap's
        // proportions.
        if (showingFirst) {
            canvas.drawBitmap(firstBitmap, null, drawRect, bitmapPaint);
        } else if (showingSecond) {
            canvas.drawBitmap(secondBitmap, null, drawRect, bitmapPaint);
        } else {
            // Scale from mask pixels to content pixels, making the mask span three times the
            // image's longer side. Example: a 1000x1000 image and a 250x250 mask give 3000 / 250 =
            // 12.
            float mask2content = Math.max(secondBitmap.getWidth(), secondBitmap.getHeight()) * 3 / (float) Math.min(maskBitmap.getWidth(), maskBitmap.getHeight());

            // Horizontal shift in canvas pixels: with those numbers 250 times 0.75 times 12 = 2250
            // at maskScale 0, shrinking linearly to 0 at maskScale 1, which slides the mask
            // rightward across the image.
            float offset = maskBitmap.getWidth() * 0.75f * mask2content;
            offset = offset * (1 - maskScale);
            // The shader matrix cancels the canvas transform below: a bitmap x maps to (sx * x +
            // offset) / mask2content in mask space, and the canvas then maps that to drawRect.left
            // - offset + sx * x + offset = drawRect.left + sx * x, so the second image stays
            // aligned with drawRect wherever the mask sits.
            maskMatrix.reset();
            maskMatrix.setScale(1 / mask2content, 1 / mask2content);
            maskMatrix.preTranslate(offset, 0);
            float sx = drawRect.width() / secondBitmap.getWidth();
            float sy = drawRect.height() / secondBitmap.getHeight();
            maskMatrix.preScale(sx, sy);

            // draw the second image through the mask over the first one
            maskPaint.reset();
            maskPaint.setShader(createClampShader(secondBitmap));
            //noinspection ConstantConditions
            maskPaint.getShader().setLocalMatrix(maskMatrix);
            // The first image goes down first as the backdrop; the mask pass then paints the
            // second image on top only where the mask has alpha.
            canvas.drawBitmap(firstBitmap, null, drawRect, bitmapPaint);
            canvas.save();
            // Clipping keeps the oversized mask, three image sides wide, from painting outside
            // drawRect.
            canvas.clipRect(drawRect);
            canvas.translate(drawRect.left - offset, drawRect.top);
            canvas.scale(mask2content, mask2content);
            // Drawing an ALPHA_8 bitmap with a shader paint colors its alpha with the shader, here
            // pixels of the second image.
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            canvas.restore();

            // draw sprites
            renderer.draw(canvas, maskScale);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first size is recorded; the layout is computed here only if setImages already
        // supplied both bitmaps, otherwise setImages does it.
        if (!sizeReady) {
            sizeReady = true;
            viewWidth = w;
            viewHeight = h;
            if (firstBitmap != null && secondBitmap != null) {
                updateLayout();
            }
        }
    }

    /**
     * Enters the transition state; no redraw is requested, so the caller must invalidate after
     * each step.
     */
    public void setMaskScale(float maskScale) {
        this.maskScale = maskScale;
        showingFirst = false;
        showingSecond = false;
    }

    public void showFirstImage() {
        showingFirst = true;
        showingSecond = false;
    }

    public void showSecondImage() {
        showingFirst = false;
        showingSecond = true;
    }

    /**
     * Rejects the pair unless a_2.f accepts both; otherwise it recycles each old bitmap not reused
     * in either new slot, so passing the same pair again or swapping them recycles nothing.
     * Bitmaps replaced here are recycled, so callers must not use them afterwards.
     */
    public void setImages(Bitmap firstBitmap, Bitmap secondBitmap) {
        if (!a_2.f(firstBitmap) || !a_2.f(secondBitmap)) {
            return;
        }
        if(this.firstBitmap != firstBitmap && this.firstBitmap != secondBitmap && this.firstBitmap != null){
            this.firstBitmap.recycle();
        }
        if(this.secondBitmap != secondBitmap && this.secondBitmap != firstBitmap && this.secondBitmap != null){
            this.secondBitmap.recycle();
        }
        this.firstBitmap = firstBitmap;
        this.secondBitmap = secondBitmap;
        // Runs even before sizing; see the zero-size case in updateLayout.
        updateLayout();
    }

}
