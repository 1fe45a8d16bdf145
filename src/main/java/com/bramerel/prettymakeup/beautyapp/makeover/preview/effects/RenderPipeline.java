/*
 * Builds and drives the preview render chain. initRendering creates one render object and four
 * renderers (an MTFilterRendererProxy, DarkCornerRenderer, BlurRenderer and RtEffectRenderer),
 * registers each with the camera host and links their render nodes, and later calls adjust those
 * renderers. initRendering must run first: isEffectActive and applyFilter dereference the
 * renderers unguarded, setEffectsEnabled swallows the NullPointerException it raises before setup,
 * and the remaining setters do nothing while their renderer is null.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.preview.effects;

import android.content.Context;

import com.makeup.library.common.util.g;
import com.meitu.core.MTRtEffectRender;
import com.meitu.library.camera.MTCamera;
import com.meitu.library.c.a.n.a_2;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.library.renderarch.arch.input.camerainput.f;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.BlurRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.DarkCornerRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.MTFilterRendererProxy;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

public class RenderPipeline {
    /**
     * Holds the DarkCornerRenderer; setBeautyEnabled toggles it.
     */
    private DarkCornerRenderer beautyRenderer;
    /**
     * Holds the BlurRenderer; setLutEnabled toggles it.
     */
    private BlurRenderer lutRenderer;
    private RtEffectRenderer mainRenderer;
    private MTFilterRendererProxy filterProxy;
    private Context context;

    public RenderPipeline(Context context) {
        this.context = context;
    }

    public RtEffectRenderer getMainRenderer() {
        return mainRenderer;
    }

    /**
     * Any one of the four renderers being active is enough.
     */
    public boolean isEffectActive() {
        return beautyRenderer.isActive()
                || lutRenderer.isActive()
                || mainRenderer.hasAnattaEffect()
                || filterProxy.active;
    }

    public void setEffectsEnabled(boolean enable) {
        try {
            // Enabling restores the dark-corner and blur states saved in CameraPrefs instead of
            // forcing them on; the other two renderers follow enable directly.
            if (enable) {
                beautyRenderer.setEnabled(CameraPrefs.isDarkCornerEnabled(g.a()));
                lutRenderer.setEnabled(CameraPrefs.isBlurEnabled(g.a()));
            } else {
                beautyRenderer.setEnabled(false);
                lutRenderer.setEnabled(false);
            }
            mainRenderer.setEnabled(enable);
            filterProxy.setEnabled(enable);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * The three builder-made renderers get the constructor's context, while mainRenderer gets the
     * context parameter.
     */
    public e_2 initRendering(Context context, MTCamera.e_2 cameraHost, TextureChainRenderer glSurfaceView, a_2 cameraAdaptation, RtEffectRenderer.RtEffectCameraInfo cameraInfo) {

        f config =
                new f.e_2()
                        .a(false).a();
        e_2 render =
                new e_2.d_2().a(config).a(cameraAdaptation).a();

        filterProxy = new MTFilterRendererProxy.Builder(this.context, render, cameraAdaptation)
                .setEnabled(true)
                .setRotationMode(MTFilterRendererProxy.RotationModeEnum.FIXED)
                .build();
        cameraHost.a(filterProxy);

        beautyRenderer = new DarkCornerRenderer.DarkCornerRendererBuilder(this.context, render, cameraAdaptation)
                .setEnabled(CameraPrefs.isDarkCornerEnabled(this.context))
                .build();
        cameraHost.a(beautyRenderer);

        lutRenderer = new BlurRenderer.BlurRendererBuilder(this.context, render, cameraAdaptation)
                .setEnabled(CameraPrefs.isBlurEnabled(this.context))
                .build();
        cameraHost.a(lutRenderer);

        mainRenderer = new RtEffectRenderer(context, render, cameraInfo);
        cameraHost.a(mainRenderer);

        // Node order is main, blur, dark corner, filter.
        render.a(new com.meitu.library.c.a.m.b_2.b_3[]{mainRenderer.getRenderNode(),
                lutRenderer.getRenderNode(),
                beautyRenderer.getRenderNode(),
                filterProxy.getRenderNode()});

        // The chain renderer gets only three of these, in this order, so its capture after the
        // third node sees the DarkCornerRenderer's output; filterProxy is not in that chain.
        glSurfaceView.appendNodes(mainRenderer, lutRenderer, beautyRenderer);

        cameraHost.a(render);
        cameraHost.a(glSurfaceView);
        return render;
    }

    public void setLutEnabled(boolean lutEnabled) {
        if (lutRenderer != null) {
            lutRenderer.setEnabled(lutEnabled);
        }
    }

    public void setFilterAlpha(int alpha) {
        if (filterProxy != null) {
            filterProxy.setAlpha(alpha);
        }
    }

    public void setBeautyEnabled(boolean enable) {
        if (beautyRenderer != null) {
            beautyRenderer.setEnabled(enable);
        }
    }

    /**
     * Uses the filterAlpha argument as intensity instead of the bean's own, passing 0 as the
     * second argument.
     */
    public void applyFilterWithIntensity(FilterBean filterInfo, int filterAlpha, int beautyLevelValue) {
        if (filterProxy != null) {
            filterProxy.applyFilter(filterInfo.getFilterId(), 0, filterInfo.getFilterPath(), filterInfo.getMaterialPath(), filterAlpha);
        }
    }

    public void setRendererMode(int mode) {
        if (mainRenderer != null) {
            mainRenderer.setSmoothLevel(mode);
        }
    }

    public void setRendererLevel(float level) {
        if (mainRenderer != null) {
            mainRenderer.setFaceColorAlpha(level);
        }
    }

    public void setRendererScale(boolean zoom2D, MTRtEffectRender.MTFilterScaleType scaleType) {
        if (mainRenderer != null) {
            mainRenderer.applyRtEffectConfig(zoom2D, scaleType);
        }
    }

    /**
     * A null filter is ignored; otherwise the bean's own intensity is used, and filterProxy is not
     * null-checked.
     */
    public void applyFilter(FilterBean filter) {
        if (filter != null) {
            filterProxy.applyFilter(filter.getFilterId(), 0, filter.getFilterPath(), filter.getMaterialPath(), filter.getIntensity());
        }
    }
}
