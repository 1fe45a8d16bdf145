package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.content.Context;
import android.opengl.GLES20;

import com.meitu.library.opengl.tune.e_2;

import java.nio.FloatBuffer;

/**
 * The Enhance tunes: each frame draws the picture with film grain (GrainTune, at the strength set)
 * into the first framebuffer, then that result through the R-channel pass (RChannelTune) to the
 * screen.
 */
public class EnhanceTuneGroup extends e_2 {
    private static final int FBO_COUNT = 1;

    final GrainTune grainTune;
    private final RChannelTune rChannelTune;

    public EnhanceTuneGroup(Context context) {
        super(context, FBO_COUNT);
        grainTune = new GrainTune(context);
        rChannelTune = new RChannelTune(context);
        a(grainTune);
        a(rChannelTune);
    }

    /** Grain strength 0..1. */
    public void setStrength(float strength) {
        grainTune.setStrength(strength);
    }

    @Override
    public void a(int inputTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.a(inputTexture, vertexBuffer, textureBuffer);
        q();
        c(0);
        grainTune.a(F, x_2, y, true);
        A();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, A[0]);
        rChannelTune.drawBuffers(w, v, true);
    }
}
