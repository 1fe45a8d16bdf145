/*
 * Wraps one filter renderer in a camera render node. Builder collects the context, camera input,
 * EGL engine, enabled flag and rotation mode. applyFilter and setAlpha store their new values at
 * once on the caller's thread and hand the renderer update to the GL thread, where the filter data
 * is parsed. FilterNode, returned by getRenderNode, is called per frame and draws through the
 * renderer only while active is true; otherwise the frame passes through untouched.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;

import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;

/**
 * The live filter step of the camera preview: the chosen filter (id, config, material) drawn at
 * an alpha. Filter id 0 is no filter, so the step is active only for another id.
 */
public class MTFilterRendererProxy extends BaseRenderer {
    public enum RotationModeEnum {
        FIXED, FOLLOW_DEVICE
    }

    private final com.meitu.render.b_2 renderer = new com.meitu.render.b_2();
    private final RotationModeEnum rotationMode;
    private final FilterNode node = new FilterNode();
    private volatile int filterId;
    /**
     * Percent, 100 by default; divided by 100 before it reaches the renderer.
     */
    private volatile int alpha = 100;

    private MTFilterRendererProxy(Builder builder) {
        super(builder.context, builder.cameraInput, builder.eglEngine, builder.enabled);
        this.rotationMode = builder.rotationMode;
        // No filter is set yet (filterId starts at 0), so the step starts inactive even when built
        // enabled.
        this.active = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling alone does not make it active: with filterId 0, setEnabled(true) still leaves
        // active false.
        active = enabled && filterId != 0;
    }

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return node;
    }

    /** Filter strength 0..100. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // The GL task takes the parameter, not the field, so a later call cannot change this one's
        // value; 75 becomes 0.75.
        runOnGLThread(() -> renderer.b(alpha / 100f));
    }

    public int getAlpha() {
        return alpha;
    }

    public int getFilterId() {
        return filterId;
    }

    public void applyFilter(int id, int type, String filterPath, String materialPath, int intensity) {
        this.filterId = id;
        this.alpha = intensity;
        active = isEnabled() && id != 0;
        runOnGLThread(() -> {
            // Id 0 sets null data on the renderer, clearing the filter; other ids are parsed from
            // the filter and material paths with the given type.
            FilterData data = id == 0 ? null : FilterDataHelper.parserFilterData(id, filterPath, materialPath, type);
            renderer.setFilterData(data);
            renderer.b(intensity / 100f);
        });
    }

    @Override
    public void onReleaseGLResource() {
        renderer.glRelease();
    }

    private final class FilterNode implements com.meitu.library.c.a.m.b_2.b_3 {
        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            if (!active) {
                // Inactive: the source texture is handed on unchanged, so this step does no draw.
                return srcTexture;
            }
            // Returns the texture the renderer drew into, for the next step to read.
            return renderer.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            // Reports the proxy's enabled flag, not active, so an enabled node with filter 0 still
            // reports enabled and returns the source texture.
            return MTFilterRendererProxy.this.isEnabled();
        }

        @Override
        public String a() {
            return "MTFilterRenderer";
        }

        @Override
        public String b() {
            return "MTFilterRenderer";
        }
    }

    public static class Builder {
        private final Context context;
        private final e_2 cameraInput;
        private final com.meitu.library.c.a.n.a_2 eglEngine;
        private boolean enabled;
        /**
         * FIXED unless setRotationMode says otherwise.
         */
        private RotationModeEnum rotationMode = RotationModeEnum.FIXED;

        public Builder(Context context, e_2 cameraInput, com.meitu.library.c.a.n.a_2 eglEngine) {
            this.context = context;
            this.cameraInput = cameraInput;
            this.eglEngine = eglEngine;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRotationMode(RotationModeEnum rotationMode) {
            this.rotationMode = rotationMode;
            return this;
        }

        public MTFilterRendererProxy build() {
            return new MTFilterRendererProxy(this);
        }
    }
}
