/*
 * Builds and draws a shader effect described by the glPrismParams.plist asset. The constructor
 * parses that plist, takes the dictionary under a fixed key in its first entry, and buildEffects
 * creates a PrismShaderEffect for each EffectGroup entry, with its shader names and starting float
 * uniforms. The four-argument draw override keeps its inputs, then takes either the original-image
 * path or the prism path, which runs an extra alpha pass only when the shader's alpha uniform is
 * non-zero. Later parameter changes reach the shader through the three-argument a method.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.meitu.core.parse.MteDict;
import com.meitu.core.parse.MtePlistParser;
import com.meitu.library.opengl.listener.d_2;
import com.meitu.library.opengl.tune.BaseTuneGroup;
import com.meitu.library.opengl.tune.c0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class PrismEffect extends c0 {

    private static final int VERSION_MINOR = 5;
    private static final int VERSION_MAJOR = 2;

    private PrismShaderEffect shaderEffect;

    public PrismEffect(Context context) {
        super(context, VERSION_MAJOR, VERSION_MINOR, 2);
        // loadParams dereferences this result, so the asset's first entry must hold a dictionary
        // under that key.
        loadParams((MteDict) ((MteDict)(new MtePlistParser()).parse("glPrismParams.plist", context.getResources().getAssets()).objectForIndex(0)).objectForKey("增强"));
    }

    private void loadParams(MteDict params) {
        MteDict first;
        // Only the first entry is used; when it is null, no shader is built and shaderEffect stays
        // null.
        if ((first = (MteDict)params.objectForIndex(0)) != null) {
            this.buildEffects(a, first);
        }

    }

    @Override
    public void a(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        this.F = texture;
        this.v = vertexBuffer;
        this.w = textureBuffer;
        if (t_2 == BaseTuneGroup.ShowMode.SHOW_ORI) {
            w();
        } else {
            o();
            // The alpha pass draws into the first framebuffer, which is then shown as it is.
            if (this.renderAlphaPass(texture) != texture) {
                // Reached only when renderAlphaPass drew, which needs an alpha that is not exactly
                // 0.0.
                f(0);
                B();
            } else {
                P();
            }
        }
    }

    @Override
    public void a(d_2 gesture, GLSurfaceView view) {
    }

    /**
     * Returning the input texture unchanged when alpha is 0.0 is what lets the caller tell whether
     * a pass ran; any other value, even 0.0001, runs it.
     */
    private int renderAlphaPass(int texture) {
        if (this.shaderEffect.a("alpha") != 0.0F) {
            c(0);
            this.shaderEffect.a(texture, x_2, y, true);
            return A[0];
        } else {
            return texture;
        }
    }

    /**
     * glFinish waits for pending GL work before reading, and this has to run on the thread that
     * owns the GL context. glReadPixels fills rows bottom-first, and the framebuffer stays bound
     * afterwards.
     */
    private Bitmap readFramebufferBitmap(int framebuffer) {
        GLES20.glFinish();
        int width = j_2;
        int height = k_2;
        // Four bytes per RGBA pixel; for example, 1080 by 1920 needs 8,294,400 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(width * 4 * height);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.rewind();
        byteBuffer.position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, byteBuffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        byteBuffer.position(0);
        return bitmap;
    }

    /**
     * When there are several groups, each one is registered through a, but shaderEffect ends up
     * pointing at the last one, and renderAlphaPass and the three-argument a method only use that
     * one.
     */
    private void buildEffects(Context context, MteDict params) {
        MteDict groups = (MteDict)params.objectForKey("EffectGroup");
        int count;
        if (groups == null) {
            count = 0;
        } else {
            count = groups.size();
        }

        for(int i = 0; i < count; ++i) {
            MteDict item;
            if ((item = (MteDict)groups.objectForIndex(i)) != null) {
                this.shaderEffect = new PrismShaderEffect(context, item.stringValueForKey("shader_v"), item.stringValueForKey("shader_f"));
                this.a(this.shaderEffect);
                // item is reused to point at the group's float list; each entry gives one starting
                // value and its uniform name.
                item = (MteDict)item.objectForKey("float");
                if (item != null) {
                    for(int j = 0; j < item.size(); ++j) {
                        MteDict floatParam;
                        if ((floatParam = (MteDict)item.objectForIndex(j)) != null) {
                            this.shaderEffect.a(new com.meitu.library.opengl.effect.tune.a_2.c_2(floatParam.floatValueForKey("floatValue"), floatParam.stringValueForKey("uniformName")), true);
                        }
                    }
                }
            }
        }

    }

    public void a(com.meitu.library.opengl.effect.tune.a_2.c_2 param, String effectName, int index) {
        // effectName and index are ignored, and false is passed here, where the build step passes
        // true.
        this.shaderEffect.a(param, false);
    }
}
