package com.bramerel.prettymakeup.beautyapp.makeover.face.detect;

import com.meitu.core.types.NativeBitmap;
import com.meitu.face.detect.MTFaceDetector;
import com.meitu.face.ext.MTFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetectorManager;

/** Finds the faces in a still picture with the app's face detector. */
public final class FaceDetector {
    private static final FaceDetector INSTANCE = new FaceDetector();

    private FaceDetector() {
    }

    public static FaceDetector getInstance() {
        return INSTANCE;
    }

    /** The faces found; none for a missing picture. */
    public MTFaceData detect(NativeBitmap bitmap) {
        MTFaceDetector detector = FaceDetectorManager.getInstance().getDetector();
        if (bitmap == null || bitmap.isRecycled() || detector == null) {
            return new MTFaceData();
        }
        return detector.detect(bitmap);
    }
}
