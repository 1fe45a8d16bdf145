package com.bramerel.prettymakeup.beautyapp.makeover.brightness;

/** Whether the image-quality list of the shooting settings is expanded. */
public final class ExpandState {
    private static boolean expanded;

    private ExpandState() {
    }

    /** Flips the state and returns the one before. */
    public static synchronized boolean toggle() {
        boolean previous = expanded;
        expanded = !expanded;
        return previous;
    }

    public static synchronized boolean isExpanded() {
        return expanded;
    }
}
