/*
 * Adapts a blur-along render object to the render pipeline. onInitGLResource creates and
 * configures it, setEnabled forwards the flag through RenderThreadExecutor, and setFaceData
 * converts face data for it. The inner node routes each frame through renderToTexture. Before init
 * the object is null, and the node returns the source texture untouched.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meitu.core.types.FaceData;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.c.a.n.a_2;
import com.meitu.library.c.a.o.c.d_2;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.render.MTBlurAlongRender;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FaceDataConverter;

/**
 * 模糊渲染处理器
 */
public class BlurRenderer extends BaseRenderer {

    @Nullable
    private MTBlurAlongRender blurRender;

    private final BlurRenderNode renderNode = new BlurRenderNode();

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return renderNode;
    }

    @Override
    public void onInitGLResource() {
        blurRender = new MTBlurAlongRender();
        blurRender.a();
        // Applies the enabled state chosen before init, since setEnabled only reaches an object
        // that already exists.
        blurRender.a(isEnabled());
    }

    @Override
    public boolean isActive() {
        // Reports the base class's active field, not any state of the blur object.
        return active;
    }

    private BlurRenderer(@NonNull BlurRendererBuilder builder) {
        super(builder.context, builder.cameraInput, builder.cameraInfo, builder.enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        RenderThreadExecutor.getInstance().execute(() -> {
            if (blurRender != null) {
                blurRender.a(enabled);
            }
        });
    }

    @Override
    public void setFaceData(MTFaceData mtFaceData) {
        super.setFaceData(mtFaceData);
        // Face data arriving before onInitGLResource reaches only the base class; it is not
        // replayed to the blur object afterwards.
        if (blurRender != null) {
            FaceData faceData = FaceDataConverter.convert(mtFaceData);
            blurRender.setFaceData(faceData);
        }
    }

    @Override
    public void onFrameData(d_2 frameData) {

    }

    public static class BlurRendererBuilder {
        private Context context;
        private e_2 cameraInput;
        private a_2 cameraInfo;
        private boolean enabled = false;

        public BlurRendererBuilder(Context context, e_2 cameraInput, a_2 cameraInfo) {
            this.context = context;
            this.cameraInput = cameraInput;
            this.cameraInfo = cameraInfo;
        }

        public BlurRenderer build() {
            return new BlurRenderer(this);
        }

        public BlurRendererBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

    }

    public class BlurRenderNode implements com.meitu.library.c.a.m.b_2.b_3 {

        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            // Pass-through until the blur object exists; the arguments are then reordered for
            // renderToTexture.
            if (blurRender == null) {
                return srcTexture;
            }
            return blurRender.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            return BlurRenderer.this.isEnabled();
        }

        @Override
        public String a() {
            return "MTBlurRenderer";
        }

        @Override
        public String b() {
            return "MTBlurRenderer";
        }

        @Override
        public String toString() {
            return "MTBlurRenderer";
        }
    }
}
