/*
 * Puts a dark-corner render object into the pipeline. It is created at GL init with the current
 * enabled state, and later enable changes and configuration paths are posted to another thread
 * rather than applied inline. The inner node sends frames through the object, or passes the source
 * texture on while it does not exist yet.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.render.a_2;

public class DarkCornerRenderer extends BaseRenderer {
    @Nullable
    private a_2 darkCornerRender;

    private final DarkCornerRenderNode renderNode = new DarkCornerRenderNode();

    /**
     * A path given before onInitGLResource is dropped, not stored for later; once the object
     * exists, the call is deferred through runOnGLThread.
     */
    @WorkerThread
    void applyPath(String path) {
        if (darkCornerRender != null) {
            runOnGLThread(() -> darkCornerRender.a(path));
        }
    }

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return renderNode;
    }

    @Override
    public void onInitGLResource() {
        // Lets the base class run its own init before the render object is built and configured.
        super.onInitGLResource();
        darkCornerRender = new a_2();
        darkCornerRender.a();
        darkCornerRender.a(isEnabled());
    }

    private DarkCornerRenderer(DarkCornerRendererBuilder builder) {
        super(builder.context, builder.cameraInput, builder.cameraInfo, builder.enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Posted through RenderThreadExecutor; the null check inside the task covers calls made
        // before init.
        RenderThreadExecutor.getInstance().execute(() -> {
            if (darkCornerRender != null) {
                darkCornerRender.a(enabled);
            }
        });
    }

    public static class DarkCornerRendererBuilder {
        private Context context;
        private e_2 cameraInput;
        private com.meitu.library.c.a.n.a_2 cameraInfo;
        private boolean enabled = false;

        public DarkCornerRendererBuilder(Context context, e_2 cameraInput, com.meitu.library.c.a.n.a_2 cameraInfo) {
            this.context = context;
            this.cameraInput = cameraInput;
            this.cameraInfo = cameraInfo;
        }

        public DarkCornerRenderer build() {
            return new DarkCornerRenderer(this);
        }

        public DarkCornerRendererBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public class DarkCornerRenderNode implements com.meitu.library.c.a.m.b_2.b_3 {
        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            // The source texture goes through unchanged until init has created the object.
            if (darkCornerRender == null) {
                return srcTexture;
            }
            return darkCornerRender.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            return DarkCornerRenderer.this.isEnabled();
        }

        @Override
        public String a() {
            return "MTDarkCornerRenderer";
        }

        @Override
        public String b() {
            return "MTDarkCornerRenderer";
        }

        @Override
        public String toString() {
            return "MTDarkCornerRenderer";
        }
    }
}
