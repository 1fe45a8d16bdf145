// Stand-in for the Meitu GL kit's scrawl touch listener: every callback does nothing by default.
package com.meitu.library.opengl.listener;

public class SurfaceViewTouchListenerAdapter {
    public void onTouchDown() {
    }

    public void onTouchUp() {
    }

    public void onScrawlStart() {
    }

    public void onScrawlUp() {
    }

    public void onRefreshPenPreview() {
    }
}
