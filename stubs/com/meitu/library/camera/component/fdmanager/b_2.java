// Stand-in for the Meitu camera library's face-detection manager component (obfuscated name b):
// runs the detector it is given on the camera's frames.
package com.meitu.library.camera.component.fdmanager;

import com.meitu.core.types.NativeBitmap;
import com.meitu.face.detect.MTFaceDetector;
import com.meitu.face.ext.MTFaceData;

public class b_2 {
    private MTFaceDetector detector;

    private b_2() {
    }

    public void a(MTFaceDetector detector) {
        this.detector = detector;
    }

    public MTFaceDetector getDetector() {
        return detector;
    }

    /** Faces in the frame; none when no detector is set. */
    public MTFaceData detect(NativeBitmap frame) {
        return detector == null ? new MTFaceData() : detector.detect(frame);
    }

    /** Builder. */
    public static class a_2 {
        public b_2 a() {
            return new b_2();
        }
    }
}
