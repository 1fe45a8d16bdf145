package com.bramerel.prettymakeup.beautyapp.makeover.listener;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.listener.b_2;

/**
 * The editor surface's gestures while no tool is open: two fingers zoom and pan the photo.
 */
public class ImageGestureListener extends b_2 {

    public ImageGestureListener(MTGLSurfaceView view) {
        super(view);
    }
}
