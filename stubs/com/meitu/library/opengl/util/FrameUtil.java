// Stand-in for the Meitu GL kit's frame helper: frames in a duration at 60 frames per second.
package com.meitu.library.opengl.util;

public class FrameUtil {
    public static int getFrameCount(int durationMs) {
        return Math.max(1, Math.round(durationMs * 60f / 1000f));
    }
}
