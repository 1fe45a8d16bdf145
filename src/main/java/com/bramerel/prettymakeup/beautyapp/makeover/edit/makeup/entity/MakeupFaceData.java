package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One face of the photo for the face picker: its index, its box and a crop of it.
 */
public class MakeupFaceData {
    private final int faceIndex;
    private final Rect faceRect;
    private final Bitmap faceBitmap;

    public MakeupFaceData(int faceIndex, Rect faceRect, Bitmap faceBitmap) {
        this.faceIndex = faceIndex;
        this.faceRect = faceRect;
        this.faceBitmap = faceBitmap;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }
}
