package com.bramerel.prettymakeup.beautyapp.makeover.common;

import com.meitu.core.types.FaceData;
import com.meitu.face.ext.MTFaceData;

/** Turns the detector's face data into the imaging core's (a copy of the same faces). */
public final class FaceDataConverter {
    private FaceDataConverter() {
    }

    public static FaceData convert(MTFaceData mtFaceData) {
        FaceData faceData = new FaceData();
        if (mtFaceData == null) {
            return faceData;
        }
        faceData.setDetectSize(mtFaceData.getDetectWidth(), mtFaceData.getDetectHeight());
        for (int i = 0; i < mtFaceData.getFaceCount(); i++) {
            faceData.addFace(mtFaceData.getFaceRect(i));
        }
        return faceData;
    }
}
