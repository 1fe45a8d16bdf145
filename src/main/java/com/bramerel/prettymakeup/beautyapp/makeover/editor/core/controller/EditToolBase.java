package com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller;

import android.graphics.Bitmap;

import com.meitu.core.types.NativeBitmap;

/**
 * Base of the brush tools (acne, wrinkle, eraser): works on a copy of the editor's current photo,
 * records each stroke's result as a step of its own (undo/redo inside the tool), and on apply adds
 * the result to the editor's history as one step.
 */
public abstract class EditToolBase {

    public interface OnImageChangedListener {
        void onImageChanged(NativeBitmap image);
    }

    protected final EditController controller;
    /** The working image; strokes change it in place. */
    protected NativeBitmap currentBitmap;
    private OnImageChangedListener mListener;

    public EditToolBase(EditController controller) {
        this.controller = controller;
        controller.clearCache();
        currentBitmap = controller.getCurrentBitmap().copy();
        controller.pushCacheImg(currentBitmap);
    }

    public void setOnImageChangedListener(OnImageChangedListener listener) {
        mListener = listener;
    }

    protected void notifyImageChanged() {
        if (mListener != null) {
            mListener.onImageChanged(currentBitmap);
        }
    }

    public NativeBitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /** A copy of the working image as a Bitmap. */
    public Bitmap getCurrentImage() {
        return currentBitmap.getImage();
    }

    public boolean canUndo() {
        return controller.canUndoCache();
    }

    public boolean canRedo() {
        return controller.canRedoCache();
    }

    public boolean undo() {
        boolean done = controller.undoCache(currentBitmap);
        if (done) {
            notifyImageChanged();
        }
        return done;
    }

    public boolean redo() {
        boolean done = controller.redoCache(currentBitmap);
        if (done) {
            notifyImageChanged();
        }
        return done;
    }

    /** Adds the working image to the editor's history when any stroke was made. */
    public void applyResult() {
        if (canUndo()) {
            controller.pushImage(currentBitmap.copy());
        }
        controller.clearCache();
    }

    public void apply() {
        applyResult();
    }

    public void release() {
        controller.clearCache();
    }

    /**
     * Replaces each pixel under the mask (alpha > 0, mask scaled to the image) with the mean of its
     * (2r+1)x(2r+1) neighbourhood, then records the result as a step.
     */
    protected void smoothUnderMask(Bitmap mask, int radius) {
        Bitmap image = currentBitmap.getImage();
        int w = image.getWidth();
        int h = image.getHeight();
        Bitmap scaledMask = mask.getWidth() == w && mask.getHeight() == h ? mask : Bitmap.createScaledBitmap(mask, w, h, false);
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        int[] m = new int[w * h];
        image.getPixels(src, 0, w, 0, 0, w, h);
        scaledMask.getPixels(m, 0, w, 0, 0, w, h);
        System.arraycopy(src, 0, dst, 0, src.length);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((m[y * w + x] >>> 24) == 0) {
                    continue;
                }
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int c = src[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                dst[y * w + x] = (src[y * w + x] & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        image.setPixels(dst, 0, w, 0, 0, w, h);
        currentBitmap.setImage(image);
        controller.pushCacheImg(currentBitmap);
        notifyImageChanged();
    }
}
