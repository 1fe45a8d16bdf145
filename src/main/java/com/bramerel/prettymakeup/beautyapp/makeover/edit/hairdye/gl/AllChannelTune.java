/*
 * Sets up the base texture tune with the shared vertex shader and the all-channel fragment shader.
 * Both hair-dye renderers use it to draw the mask texture.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.gl;

import android.content.Context;

import com.meitu.library.opengl.tune.TextureTune;

/**
 * @des 用于将所有通道的Mask或Original读取到FrameBuffer中的渲染器
 **/
public class AllChannelTune extends TextureTune {
    public AllChannelTune(Context context) {
        super(context, "texture_v", "all_channel_f");
    }
}
