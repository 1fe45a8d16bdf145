// Stand-in for the Meitu GL kit's scrawl tool under its obfuscated name c: the same tool as
// ScrawlGLTool.
package com.meitu.library.opengl.h;

import android.content.Context;

import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.tool.ScrawlGLTool;
import com.meitu.library.opengl.widget.UpShowView;

public abstract class c_2<T> extends ScrawlGLTool<T> {
    public c_2(Context context, MTGLSurfaceView view, UpShowView upShowView, com.meitu.library.opengl.d.a_2 config) {
        super(context, view, upShowView, config);
    }
}
