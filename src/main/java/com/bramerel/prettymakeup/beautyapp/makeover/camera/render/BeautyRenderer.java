/*
 * Wraps a beauty render object in a pipeline renderer. The level setters store values on a 0–100
 * scale and forward them divided by 100. onInitGLResource creates the render object and replays
 * the stored levels, and the inner node routes each frame through it. Until onInitGLResource runs,
 * the render object is null: setters only record values, and the node passes the source texture
 * through unchanged. The beauty type comes from the builder and can later be swapped by
 * switchBeautyMode, which reapplies every level.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.meitu.library.c.a.n.a_2;
import com.meitu.library.c.a.o.c.d_2;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.render.MTBeautyRender;

public class BeautyRenderer extends BaseRenderer {
    public static final String RENDERER_NAME = "MTBeautyRendererProxy.Renderer";
    /**
     * Defaults are on a 0–100 scale; 42 becomes 0.42f when handed to the render object.
     */
    public static final int DEFAULT_SKIN_ALPHA = 42;

    public static final int DEFAULT_WHITE_ALPHA = 70;
    public static final int DEFAULT_SLIM_LEVEL = 70;
    public static final int DEFAULT_BRIGHT_EYE_LEVEL = 75;
    @Nullable
    private MTBeautyRender renderer;
    private final BeautyRenderNode renderNode = new BeautyRenderNode();
    private int skinAlphaLevel = DEFAULT_SKIN_ALPHA;
    private int whiteAlphaLevel = DEFAULT_WHITE_ALPHA;
    private int slimLevel = DEFAULT_SLIM_LEVEL;
    private int brightEyeLevel = DEFAULT_BRIGHT_EYE_LEVEL;

    /**
     * Stores the level so a later onInitGLResource reapplies it; if the render object already
     * exists, level / 100.0f is passed straight on, e.g. 70 gives 0.7f.
     */
    public void setSlimLevel(@IntRange(from = 0, to = 100) final int level) {
        slimLevel = level;
        if (renderer != null) {
            renderer.b(level / 100.0f);
        }
    }

    public void setSkinAlphaLevel(@IntRange(from = 0, to = 100) final int level) {
        skinAlphaLevel = level;
        if (renderer != null) {
            renderer.setSkinAlpha(level / 100.0f);
        }
    }

    public void setWhiteAlphaLevel(@IntRange(from = 0, to = 100) final int level) {
        whiteAlphaLevel = level;
        if (renderer != null) {
            renderer.setWhiteAlpha(level / 100.0f);
        }
    }

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return renderNode;
    }

    @Override
    @WorkerThread
    public void onInitGLResource() {
        renderer = new MTBeautyRender();
        // The type is set first, so the levels below go to an object already configured for it.
        renderer.b(builderConfig.beautyType);

        renderer.a(isEnabled());
        renderer.setSkinAlpha(skinAlphaLevel / 100.0f);

        // Only the Anatta type also receives the stored bright-eye and slim levels; any other type
        // gets skin and white alpha only.
        if (builderConfig.beautyType == MTBeautyRender.BeautyType.Beauty_Meiyan_Anatta) {
            renderer.setWhiteAlpha(whiteAlphaLevel / 100.0f);
            renderer.a(brightEyeLevel / 100.0f);
            renderer.b(slimLevel / 100.0f);

        } else {
            renderer.setWhiteAlpha(whiteAlphaLevel / 100.0f);
        }
    }

    @Nullable
    public MTBeautyRender getBeautyRender() {
        return renderer;
    }

    /**
     * Holds the builder itself rather than a copy, so switchBeautyMode writes the new type back
     * into the builder object.
     */
    private BeautyRendererBuilder builderConfig;

    private BeautyRenderer(@NonNull BeautyRendererBuilder builder) {
        super(builder.context, builder.cameraInput, builder.cameraInfo, builder.enabled);
        builderConfig = builder;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The change is posted to RenderThreadExecutor; the null check covers calls made before
        // onInitGLResource has created the object.
        RenderThreadExecutor.getInstance().execute(() -> {
            if (BeautyRenderer.this.renderer != null) {
                BeautyRenderer.this.renderer.a(enabled);
            }
        });
    }

    @Override
    public void onFrameData(d_2 frameData) {
    }

    public void setBrightEyeLevel(@IntRange(from = 0, to = 100) int level) {
        brightEyeLevel = level;
        if (renderer != null) {
            renderer.a(level / 100.0f);
        }
    }

    /**
     * Does nothing before onInitGLResource, so the type chosen in the builder still applies at
     * init. Both branches reapply all four stored levels after changing type, including bright-eye
     * and slim for the scale type.
     */
    public void switchBeautyMode(boolean isMode) {
        if (builderConfig != null && renderer != null) {
            if (isMode) {
                builderConfig.beautyType = MTBeautyRender.BeautyType.Beauty_Meiyan_Anatta;
                renderer.b(builderConfig.beautyType);
                renderer.setWhiteAlpha(whiteAlphaLevel / 100.0f);
                renderer.a(brightEyeLevel / 100.0f);
                renderer.b(slimLevel / 100.0f);
                renderer.setSkinAlpha(skinAlphaLevel / 100.0f);
            } else {
                builderConfig.beautyType = MTBeautyRender.BeautyType.Beauty_ScaleBeautyLevel;
                renderer.b(builderConfig.beautyType);
                renderer.setWhiteAlpha(whiteAlphaLevel / 100.0f);
                renderer.a(brightEyeLevel / 100.0f);
                renderer.b(slimLevel / 100.0f);
                renderer.setSkinAlpha(skinAlphaLevel / 100.0f);
            }
        }
    }


    public final class BeautyRenderNode implements com.meitu.library.c.a.m.b_2.b_3 {

        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            if (renderer == null) {
                return srcTexture;
            }
            return renderer.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            return BeautyRenderer.this.isEnabled();
        }

        @Override
        public String a() {
            return RENDERER_NAME;
        }

        @Override
        public String b() {
            return null;
        }

        @Override
        public String toString() {
            return "MTBeautyRenderer";
        }
    }

    public static class BeautyRendererBuilder {
        private Context context;
        private e_2 cameraInput;
        private a_2 cameraInfo;
        /**
         * Used when setBeautyType is never called; enabled likewise starts false.
         */
        private MTBeautyRender.BeautyType beautyType = MTBeautyRender.BeautyType.Beauty_ScaleBeautyLevel;
        private boolean enabled = false;

        public BeautyRendererBuilder(Context context, e_2 cameraInput, a_2 cameraInfo) {
            this.context = context;
            this.cameraInput = cameraInput;
            this.cameraInfo = cameraInfo;
        }

        public BeautyRenderer build() {
            return new BeautyRenderer(this);
        }

        public BeautyRendererBuilder setBeautyType(MTBeautyRender.BeautyType beautyType) {
            this.beautyType = beautyType;
            return this;
        }

        public BeautyRendererBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
