/*
 * Shader-effect subclass with no behaviour of its own; PrismEffect.buildEffects uses the two-path
 * constructor with shader names taken from the plist.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism;

import android.content.Context;

public class PrismShaderEffect extends com.meitu.library.opengl.effect.tune.a_2 {
    public PrismShaderEffect(Context context) {
        super(context);
    }

    public PrismShaderEffect(Context context, String vertexPath, String mFragmentPath) {
        super(context, vertexPath, mFragmentPath);
    }
}
