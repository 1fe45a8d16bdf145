package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

import com.meitu.library.camera.MTCamera;

import java.util.List;

/**
 * Picks camera sizes by ratio (long side a / short side b): the largest size whose ratio is
 * within 0.05 of the one asked for.
 */
final class SizeMatcher {
    private static final float TOLERANCE = 0.05f;

    private SizeMatcher() {
    }

    private static float ratio(MTCamera.r size) {
        return size.b == 0 ? 0f : size.a * 1f / size.b;
    }

    /** Picture size with the ratio, or null when none has it. */
    static MTCamera.o a(List<MTCamera.o> sizes, float ratio) {
        MTCamera.o best = null;
        if (sizes != null) {
            for (MTCamera.o size : sizes) {
                if (Math.abs(ratio(size) - ratio) <= TOLERANCE && (best == null || size.a * size.b > best.a * best.b)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** Preview size with the ratio; when none has it, the one with the nearest ratio. */
    static MTCamera.q b(List<MTCamera.q> sizes, float ratio) {
        MTCamera.q best = null;
        MTCamera.q nearest = null;
        if (sizes != null) {
            for (MTCamera.q size : sizes) {
                float diff = Math.abs(ratio(size) - ratio);
                if (diff <= TOLERANCE && (best == null || size.a * size.b > best.a * best.b)) {
                    best = size;
                }
                if (nearest == null || diff < Math.abs(ratio(nearest) - ratio)) {
                    nearest = size;
                }
            }
        }
        return best != null ? best : nearest;
    }
}
