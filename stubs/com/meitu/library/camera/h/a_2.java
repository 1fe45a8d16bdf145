// Stand-in for the Meitu camera library's preview gesture listener (obfuscated name a). The camera
// feeds it the preview's touches: flings left/right, and pinches through its a_3 listener.
package com.meitu.library.camera.h;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class a_2 extends GestureDetector.SimpleOnGestureListener {

    /** Pinch listener. */
    public interface a_3 {
        /** Pinch to the given zoom. */
        void a(float zoom);

        /** Pinch began. */
        void b();

        /** Pinch ended. */
        void a();
    }

    private final a_3 pinchListener;
    private final boolean longPressEnabled;

    public a_2(a_3 pinchListener, boolean longPressEnabled) {
        this.pinchListener = pinchListener;
        this.longPressEnabled = longPressEnabled;
    }

    public a_3 getPinchListener() {
        return pinchListener;
    }

    public boolean isLongPressEnabled() {
        return longPressEnabled;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /** A horizontal fling goes to the left-to-right or right-to-left handler. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        return e2.getX() > e1.getX() ? onFlingFromLeftToRight(e1, e2, velocityX, velocityY)
                : onFlingFromRightToLeft(e1, e2, velocityX, velocityY);
    }

    public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
