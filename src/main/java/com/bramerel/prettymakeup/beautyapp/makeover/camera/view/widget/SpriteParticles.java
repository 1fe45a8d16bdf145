/*
 * Draws a band of animated sparkles from a sprite sheet whose rows are variants and whose columns
 * are animation frames. The constructor fixes a random row and a random start x and y for each
 * particle. Each draw call takes a progress value, picks one frame column that every particle
 * shares and slides every particle right by the same amount.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meitu.library.util.display.DimensionUtil;

import java.util.Random;

public class SpriteParticles {
    public static final int FRAME_COUNT = 23;
    public static final int ROW_COUNT = 5;
    public static final int SPRITE_WIDTH = DimensionUtil.dpToPx(12f);
    public static final int SPRITE_HEIGHT = DimensionUtil.dpToPx(12f);
    private int particleCount = 20;
    private Bitmap bitmap;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private int[] xOffsets; // 保存每个粒子的x的偏移值
    private int[] yPositions; // 保存每个粒子的y的值
    private int[] rowIndices; // 保存要显示的是哪一行的图片
    private RectF bounds;

    public SpriteParticles(Bitmap b, RectF bounds) {
        bitmap = b;
        this.bounds = bounds;
        // 会动态调整粒子的个数
        particleCount = (int) (bounds.height() * (bounds.left + bounds.right) / DimensionUtil.getDensity() / SPRITE_WIDTH / SPRITE_HEIGHT / 20);
        particleCount = particleCount <= 0 ? 1 : particleCount;
        xOffsets = new int[particleCount];
        yPositions = new int[particleCount];
        rowIndices = new int[particleCount];
        Random random = new Random();
        for (int i = 0; i < particleCount; i++) {
            // 随机Y
            int y = random.nextInt((int) (bounds.height() - SPRITE_HEIGHT));
            yPositions[i] = y + (int) this.bounds.top;
            // 随机x
            int width = (int) (bounds.left + bounds.right);
            // Offsets fall in [-w, 0), where w is left plus right, so particles start left of x 0.
            xOffsets[i] = random.nextInt(width) - width;
            rowIndices[i] = random.nextInt(5);
        }
    }

    private void computeDstRect(int index, float progress) {
        // The shift reaches 2w at progress 1, moving a start in [-w, 0) to [w, 2w).
        dstRect.left = xOffsets[index] + (int) (progress * 2 * (bounds.left + bounds.right));
        dstRect.right = dstRect.left + SPRITE_WIDTH;
        dstRect.top = yPositions[index];
        dstRect.bottom = dstRect.top + SPRITE_HEIGHT;
    }

    private void computeSrcRect(int index, float progress) {
        // e.g. progress 0.5 gives column (int) 11.5 = 11; progress in [0, 1) covers columns 0 to
        // 22.
        srcRect.left = (int) (progress * FRAME_COUNT) * SPRITE_WIDTH;
        srcRect.right = srcRect.left + SPRITE_WIDTH;
        srcRect.top = rowIndices[index] * SPRITE_HEIGHT;
        srcRect.bottom = srcRect.top + SPRITE_HEIGHT;
    }

    public void draw(Canvas canvas, float progress) {
        for (int i = 0; i < particleCount; i++) {
            computeSrcRect(i, progress);
            computeDstRect(i, progress);
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }
}
