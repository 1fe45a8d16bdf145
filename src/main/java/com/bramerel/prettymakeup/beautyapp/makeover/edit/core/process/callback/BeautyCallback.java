package com.bramerel.prettymakeup.beautyapp.makeover.edit.core.process.callback;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;

/** Told when a picture has been processed, with the faces found in it. */
public interface BeautyCallback {
    void onProcessed(FaceData faceData, NativeBitmap bitmap);
}
