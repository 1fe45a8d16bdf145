// Stand-in for the Meitu GL kit's progress tune (obfuscated name u): keeps the progress 0..1.
package com.meitu.library.opengl.tune;

import android.content.Context;

public class u extends BaseTune {
    private float progress;

    public u(Context context) {
        super(context);
    }

    public void a(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
