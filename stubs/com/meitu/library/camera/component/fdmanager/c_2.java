// Stand-in for the Meitu camera library's face-box view component (obfuscated name c): names the
// view that shows face boxes.
package com.meitu.library.camera.component.fdmanager;

public class c_2 {
    private final int viewId;

    private c_2(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    /** Builder. */
    public static class b_2 {
        private int viewId;

        public b_2 a(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public c_2 a() {
            return new c_2(viewId);
        }
    }
}
