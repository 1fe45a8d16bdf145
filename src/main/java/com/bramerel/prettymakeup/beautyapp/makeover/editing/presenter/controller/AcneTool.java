package com.bramerel.prettymakeup.beautyapp.makeover.editing.presenter.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meitu.core.types.FaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditToolBase;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

/**
 * The acne tool: a tap smooths the spot under its mask; auto acne smooths the skin of every face
 * found. Each is one step of the tool; apply() adds the result to the editor's history.
 */
public class AcneTool extends EditToolBase {

    private static final int SPOT_RADIUS = 2;

    private FaceData mFaceData;

    public AcneTool(EditController controller) {
        super(controller);
    }

    /** Runs face detection once (on the calling thread). */
    public synchronized boolean hasFace() {
        if (mFaceData == null) {
            mFaceData = FaceDetector.getInstance().detect(currentBitmap);
        }
        return mFaceData.getFaceCount() > 0;
    }

    public synchronized boolean isDetectDone() {
        return mFaceData != null;
    }

    /** Smooths the inner part (middle 80%) of every face found. */
    public void autoAcne() {
        if (!hasFace()) {
            return;
        }
        Bitmap mask = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < mFaceData.getFaceCount(); i++) {
            Rect face = new Rect(mFaceData.getFaceRect(i));
            face.inset(face.width() / 10, face.height() / 10);
            canvas.drawRect(face, paint);
        }
        smoothUnderMask(mask, SPOT_RADIUS);
    }

    /** Smooths the spots marked in mask (the photo's size, or scaled to it). */
    public void removeAcne(Bitmap mask) {
        smoothUnderMask(mask, SPOT_RADIUS);
    }
}
