package com.bramerel.prettymakeup.beautyapp.makeover.core.data;

/**
 * Which look of a multi-look frame the kernel draws now (set before each pass).
 */
public class MakeupFrameHelper {
    private static volatile int currentIndex;

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }
}
