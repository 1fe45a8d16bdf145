/*
 * A GL surface view that subclasses the imported MTGLSurfaceView and adds only the plain and
 * XML-inflation constructors, with no behavior of its own.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meitu.library.opengl.MTGLSurfaceView;

public class BokehSmartSurfaceView extends MTGLSurfaceView {
    public BokehSmartSurfaceView(Context context) {
        super(context);
    }

    public BokehSmartSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
