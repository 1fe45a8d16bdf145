// Stand-in for the Meitu real-time renderer's face data: face rectangles copied from FaceData.
package com.meitu.core;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class MTRtEffectFaceData {
    private final List<Rect> faces = new ArrayList<>();
    private int detectWidth;
    private int detectHeight;

    public void setDetectSize(int width, int height) {
        detectWidth = width;
        detectHeight = height;
    }

    public void setFaceCount(int count) {
        while (faces.size() > count) {
            faces.remove(faces.size() - 1);
        }
        while (faces.size() < count) {
            faces.add(new Rect());
        }
    }

    public int getFaceCount() {
        return faces.size();
    }

    public void setFaceRect(int index, Rect rect) {
        if (index >= 0 && index < faces.size() && rect != null) {
            faces.get(index).set(rect);
        }
    }
}
