/*
 * One MTFaceDetector per process, built when the class loads; getDetector gives each caller that
 * same instance and adds no locking around its use.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.face.detector;

import com.meitu.face.detect.MTFaceDetector;

/** Holds the app's one face detector. */
public final class FaceDetectorManager {
    private static final FaceDetectorManager INSTANCE = new FaceDetectorManager();
    private final MTFaceDetector detector = new MTFaceDetector();

    private FaceDetectorManager() {
    }

    public static FaceDetectorManager getInstance() {
        return INSTANCE;
    }

    public MTFaceDetector getDetector() {
        return detector;
    }
}
