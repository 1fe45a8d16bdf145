/*
 * Draws with the texture_v vertex and r_channel_f fragment shaders; drawBuffers passes its buffers
 * and reset flag to the parent's a, with 0 as the first argument.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.content.Context;

import com.meitu.library.opengl.tune.TextureTune;

import java.nio.FloatBuffer;

public class RChannelTune extends TextureTune {

    public RChannelTune(Context mContext) {
        super(mContext, "texture_v", "r_channel_f");
    }

    public void drawBuffers(FloatBuffer textureBuffer, FloatBuffer vertexCoords, boolean reset) {
        super.a(0, textureBuffer, vertexCoords, reset);
    }

}
