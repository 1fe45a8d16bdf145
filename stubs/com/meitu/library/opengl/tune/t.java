// Stand-in for the Meitu GL kit's progress tune group (obfuscated name t): sub-tunes driven by a
// progress value; M() asks for a new frame.
package com.meitu.library.opengl.tune;

import android.content.Context;

public class t extends e_2 {
    private boolean dirty;

    public t(Context context) {
        super(context, 2);
    }

    /** The parameters changed: the next frame redraws. */
    public void M() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void a(int texture, java.nio.FloatBuffer vertices, java.nio.FloatBuffer texCoords) {
        super.a(texture, vertices, texCoords);
        dirty = false;
        c(0);
        G.a(F, x_2, y, true);
        B();
    }
}
