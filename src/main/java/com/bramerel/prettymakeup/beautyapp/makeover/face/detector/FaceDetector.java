package com.bramerel.prettymakeup.beautyapp.makeover.face.detector;

import com.meitu.core.types.NativeBitmap;
import com.meitu.face.detect.MTFaceDetector;
import com.meitu.face.ext.MTFaceData;

/**
 * The app's single face detector (camera and editor), over the imaging SDK's detector.
 */
public final class FaceDetector {

    private static final FaceDetector INSTANCE = new FaceDetector();

    private final MTFaceDetector mDetector = new MTFaceDetector();

    private FaceDetector() {
    }

    public static FaceDetector getInstance() {
        return INSTANCE;
    }

    /** The faces found in image (none for a null image). */
    public synchronized MTFaceData detect(NativeBitmap image) {
        return mDetector.detect(image);
    }
}
