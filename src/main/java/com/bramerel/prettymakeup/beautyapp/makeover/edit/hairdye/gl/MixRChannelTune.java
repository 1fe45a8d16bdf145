/*
 * Sets up a texture tune with the shared vertex shader and the mix_r_channel_f fragment shader,
 * used to blend mask output.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;

import com.meitu.library.opengl.tune.TextureTune;

public class MixRChannelTune extends TextureTune {
    public MixRChannelTune(Context context) {
        super(context, "texture_v", "mix_r_channel_f");
    }
}
