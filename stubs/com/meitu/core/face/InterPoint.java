// Stand-in for the Meitu face key-point interpolator: no landmark model here, so the face data is
// left as detected.
package com.meitu.core.face;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;

public class InterPoint {
    public boolean run(NativeBitmap bitmap, FaceData faceData) {
        return faceData != null && faceData.getFaceCount() > 0;
    }
}
