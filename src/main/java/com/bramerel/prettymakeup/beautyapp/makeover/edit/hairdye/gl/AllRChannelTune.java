/*
 * Sets up a texture tune with the shared vertex shader and the all_r_channel_f fragment shader,
 * which is used for pixel readback.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;

import com.meitu.library.opengl.tune.TextureTune;

public class AllRChannelTune extends TextureTune {
    public AllRChannelTune(Context context) {
        super(context, "texture_v", "all_r_channel_f");
    }
}
