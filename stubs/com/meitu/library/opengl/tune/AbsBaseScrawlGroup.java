// Stand-in for the Meitu GL kit's scrawl group base: a framebuffer group painted by strokes.
package com.meitu.library.opengl.tune;

import android.content.Context;

public abstract class AbsBaseScrawlGroup extends e_2 {
    public enum ScrawlMode {
        SCRAWL, ERASER
    }

    protected AbsBaseScrawlGroup(Context context, int fboCount) {
        super(context, fboCount);
    }
}
