// Stand-in for the Meitu filter processor: the grain pass hands the source pixels through.
package com.meitu.core.processor;

public class FilterProcessor {
    public static boolean renderGrainFilter(byte[] src, byte[] dst, float strength) {
        if (src == null || dst == null) {
            return false;
        }
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
        return true;
    }
}
