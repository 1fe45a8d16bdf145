// Stand-in for the Meitu imaging SDK's FaceData: the faces found in an image, as rectangles in
// pixels of the image they were detected in.
package com.meitu.core.types;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class FaceData {
    private final List<Rect> faceRects = new ArrayList<>();
    private int detectWidth;
    private int detectHeight;

    public FaceData() {
    }

    public int getFaceCount() {
        return faceRects.size();
    }

    public void addFace(Rect rect) {
        faceRects.add(new Rect(rect));
    }

    public Rect getFaceRect(int index) {
        return index >= 0 && index < faceRects.size() ? new Rect(faceRects.get(index)) : null;
    }

    public void setDetectSize(int width, int height) {
        detectWidth = width;
        detectHeight = height;
    }

    public int getDetectWidth() {
        return detectWidth;
    }

    public int getDetectHeight() {
        return detectHeight;
    }

    public void clear() {
        faceRects.clear();
    }
}
