// Stand-in for the Meitu camera library's focus component (obfuscated name b): the focus view and
// the focus modes for taps.
package com.meitu.library.camera.component.focusmanager;

public class b_2 {
    private final int width;
    private final int height;
    private final int viewId;
    private final String tapMode;
    private final String meteringMode;

    private b_2(i builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.viewId = builder.viewId;
        this.tapMode = builder.tapMode;
        this.meteringMode = builder.meteringMode;
    }

    public int getViewId() {
        return viewId;
    }

    /** Builder: focus area width and height in px. */
    public static class i {
        private final int width;
        private final int height;
        private int viewId;
        private String tapMode;
        private String meteringMode;

        public i(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** The focus view's id. */
        public i a(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public i b(String mode, boolean enabled) {
            if (enabled) {
                tapMode = mode;
            }
            return this;
        }

        public i c(String mode, boolean enabled) {
            if (enabled) {
                meteringMode = mode;
            }
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
