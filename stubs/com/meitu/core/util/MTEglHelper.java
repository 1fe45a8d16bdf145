// Stand-in for the Meitu offscreen EGL helper: there is no GPU on this host, so making the
// context current is a no-op and GLES calls run against the host's GL stand-in.
package com.meitu.core.util;

public class MTEglHelper {
    private boolean created;

    public boolean createGLContext(int width, int height) {
        created = true;
        return true;
    }

    public void releaseGLContext() {
        created = false;
    }
}
