/*
 * Renders a filter chosen through applyFilter. The filter's plist is parsed from the app assets
 * and, unless it is marked online, its filter data is handed to a render object created along with
 * this renderer. The active field gates the inner node, which returns the source texture whenever
 * active is false. The render object is released with the GL resources and is not recreated here,
 * since onInitGLResource is empty.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meitu.core.parse.MteDict;
import com.meitu.core.parse.MtePlistParser;
import com.meitu.core.types.FaceData;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.c.a.n.a_2;
import com.meitu.library.c.a.o.c.d_2;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FaceDataConverter;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

/**
 * 按 FilterBean 的配置渲染滤镜效果
 */
public class ResultEffectRenderer extends BaseRenderer {
    private final ResultEffectRenderNode renderNode = new ResultEffectRenderNode();
    @Nullable
    private com.meitu.render.b_2 renderer = new com.meitu.render.b_2();

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return renderNode;
    }


    @Override
    public void onReleaseGLResource() {
        super.onReleaseGLResource();
        if (renderer != null) {
            renderer.glRelease();
        }
    }

    @Override
    public void onInitGLResource() {
    }

    private ResultEffectRenderer(@NonNull ResultEffectRendererBuilder builder) {
        super(builder.context, builder.cameraInput, builder.cameraInfo, builder.enabled);
    }


    @Override
    public boolean isActive() {
        // Always false to callers; the node reads the active field directly instead.
        return false;
    }

    /**
     * Sets active first and clears it only for a null bean or an empty config path. Example: a
     * bean whose plist's first entry has EnableFilterOnline false gets its filter data loaded with
     * a trailing argument of 0. If the plist parses to null or the flag is true, active stays true
     * and the previously set filter data is kept.
     */
    public void applyFilter(FilterBean bean) {
        if (renderer == null) return;
        active = true;
        if (bean == null || TextUtils.isEmpty(bean.getConfigPath())) {
            active = false;
        } else {
            MtePlistParser parser = new MtePlistParser();
            final MteDict dict = parser.parse(bean.getConfigPath(), BaseApplication.b().getResources().getAssets());
            if (dict != null && !((MteDict) dict.objectForIndex(0)).booleanValueForKey("EnableFilterOnline")) {
                FilterData filterData = FilterDataHelper.parserFilterData(bean.getFilterId(), bean.getConfigPath(), bean.getMaterialPath(), 0);
                renderer.setFilterData(filterData);
            }
        }
    }

    @Override
    public void setFaceData(MTFaceData mtFaceData) {
        super.setFaceData(mtFaceData);
        // Conversion runs even when no render object exists to receive the result.
        FaceData faceData = FaceDataConverter.convert(mtFaceData);
        if (renderer != null) {
            renderer.setFaceData(faceData);
        }
    }

    @Override
    public void onFrameData(d_2 frameData) {

    }

    public static class ResultEffectRendererBuilder {
        private Context context;
        private e_2 cameraInput;
        private a_2 cameraInfo;
        private boolean enabled = false;

        public ResultEffectRendererBuilder(Context context, e_2 cameraInput, a_2 cameraInfo) {
            this.context = context;
            this.cameraInput = cameraInput;
            this.cameraInfo = cameraInfo;
        }

        public ResultEffectRenderer build() {
            return new ResultEffectRenderer(this);
        }

        public ResultEffectRendererBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }


    public class ResultEffectRenderNode implements com.meitu.library.c.a.m.b_2.b_3 {

        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            if (renderer == null) {
                return srcTexture;
            }
            // An inactive renderer passes frames through even while the pipeline reports it
            // enabled.
            if (!active) return srcTexture;
            return renderer.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            return ResultEffectRenderer.this.isEnabled();
        }

        @Override
        public String a() {
            return "MTResultEffectRender";
        }

        @Override
        public String b() {
            return "MTResultEffectRender";
        }

        @Override
        public String toString() {
            return "MTResultEffectRender";
        }
    }
}
