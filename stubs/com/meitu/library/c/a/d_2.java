// Stand-in for the Meitu render library's render-input control (obfuscated name d): resume and
// pause of the preview rendering.
package com.meitu.library.c.a;

public class d_2 {
    private volatile boolean paused;

    /** Resume. */
    public void p() {
        paused = false;
    }

    /** Pause. */
    public void q() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
