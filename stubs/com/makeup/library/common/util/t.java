// Stand-in for the makeup library's obfuscated float helper t: a(x, y) tells whether two ratios
// are equal within a small tolerance.
package com.makeup.library.common.util;

public class t {

    private static final float EPSILON = 0.01f;

    public static boolean a(float x, float y) {
        return Math.abs(x - y) < EPSILON;
    }
}
