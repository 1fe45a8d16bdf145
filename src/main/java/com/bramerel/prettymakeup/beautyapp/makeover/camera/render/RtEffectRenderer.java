/*
 * Drives the real-time beauty render for both camera preview and one-off output pictures. The
 * render object is built in the constructor from the device model and a device grade. On GL init
 * it is initialised, the beauty plist is loaded, stored user settings are replayed and the camera
 * config is applied. Each setter edits the shared parameter set and flushes it. renderOutPic
 * initialises, renders one picture and releases, leaving pendingInit set so the next renderFrame
 * restores GL state before drawing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.render;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.makeup.library.common.util.LogUtil;
import com.meitu.core.MTRtEffectFaceData;
import com.meitu.core.MTRtEffectRender;
import com.meitu.core.types.FaceData;
import com.meitu.face.ext.MTFaceData;
import com.meitu.library.renderarch.arch.input.camerainput.e_2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FaceDataConverter;
import com.bramerel.prettymakeup.beautyapp.makeover.common.config.BeautyLevelConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.beautymagic.BeautyMagicManager;
import com.bramerel.prettymakeup.beautyapp.makeover.brightness.FaceDataApplier;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraMagicPresenter.CameraMagicItem;

/**
 * 实时美颜效果渲染类
 */
public class RtEffectRenderer extends BaseRenderer {

    private static final String LOG_TAG = "MTRTEffectRendererProxy";
    /**
     * Set by renderOutPic after it releases GL resources; read and cleared by renderFrame.
     */
    private volatile boolean pendingInit;
    private volatile MTRtEffectRender rtRender;
    /**
     * Guards loadBeautyConfig and applyStoredParameters, which return early unless init has
     * started.
     */
    private boolean initialized = false;
    private MTRtEffectFaceData faceEffectData = new MTRtEffectFaceData();
    private FaceData faceData = new FaceData();
    private RtEffectCameraInfo cameraInfo;
    private Context context;

    public RtEffectRenderer(Context context, e_2 cameraInput, RtEffectCameraInfo cameraInfo) {
        // Passes no base camera info and starts enabled; this class keeps its own camera info
        // instead.
        super(context, cameraInput, null, true);
        this.cameraInfo = cameraInfo;
        this.context = context;
        setRenderFlag(true);
        // Runs after context is assigned, because createRender reads the device level from it.
        createRender();
    }

    private RenderNode renderNodeHolder = new RenderNode();

    /**
     * Returns a fixed asset path whenever the render object exists, null otherwise.
     */
    private String getBeautyConfigPath() {
        if (rtRender == null) {
            return null;
        }
        return "bm/configuration_beauty.plist";
    }

    private void initRender() {
        synchronized (this) {
            // The flag is raised before the steps below because loadBeautyConfig and
            // applyStoredParameters do nothing while it is false.
            initialized = true;
        }
        if (rtRender != null) {
            rtRender.init();
            loadBeautyConfig();
            applyStoredParameters();
            // Skipped when built without camera info, as the single-argument constructor does.
            if (null != cameraInfo){
                applyRtEffectConfig(cameraInfo.isFrontCamera(), cameraInfo.getPreviewRatioType());
            }
        }
    }

    private void createRender() {
        // Empty or unlisted model names keep the Others platform type.
        MTRtEffectRender.MTRTDevicePlatformType deviceType = MTRtEffectRender.MTRTDevicePlatformType.Others;
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            switch (model) {
                case "OPPO R9s Plus":
                    deviceType = MTRtEffectRender.MTRTDevicePlatformType.OPPO_R9sPlus;
                    break;
                case "OPPO A37m":
                    deviceType = MTRtEffectRender.MTRTDevicePlatformType.OPPO_a37;
                    break;
                case "OPPO A57":
                    deviceType = MTRtEffectRender.MTRTDevicePlatformType.OPPO_A57;
                    break;
                case "OPPO A59s":
                    deviceType = MTRtEffectRender.MTRTDevicePlatformType.OPPO_A59s;
                    break;
                case "vivo X20A":
                    deviceType = MTRtEffectRender.MTRTDevicePlatformType.VIVO_x20a;
                    break;
            }
        }
        int i = ImageSizeHelper.getDeviceLevel(context);
        MTRtEffectRender.DeviceGrade deviceGrade;
        // Level 0 maps to Low, 1 to Middle, and any other value, negative included, to High.
        if (i == 0) {
            deviceGrade = MTRtEffectRender.DeviceGrade.DeviceGrade_Low;
        } else if (i == 1) {
            deviceGrade = MTRtEffectRender.DeviceGrade.DeviceGrade_Middle;
        } else {
            deviceGrade = MTRtEffectRender.DeviceGrade.DeviceGrade_Hight;
        }

        rtRender = new MTRtEffectRender(MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_MYXJ, deviceType);
        // Flushes the parameter set once, then sets the grade, all before any GL init.
        rtRender.flushAnattaParameter();
        rtRender.setDeviceGrade(deviceGrade);
    }

    private synchronized void loadBeautyConfig() {
        if (!initialized) {
            return;
        }
        String beautyPath = getBeautyConfigPath();

        LogUtil.log(LOG_TAG, "beautyPath = " + beautyPath + ", result :" + rtRender.loadBeautyConfig(beautyPath));
    }

    private void releaseRender() {
        synchronized (this) {
            // Clearing the flag turns later loadBeautyConfig and applyStoredParameters calls into
            // no-ops until the next init. The mask texture is reset before the object is released.
            initialized = false;
            if (rtRender != null) {
                rtRender.setNevusMaskTexture(0, 0, 0);
                rtRender.release();
            }
        }
    }

    public void applyRtEffectConfig(boolean isFrontCamera, MTRtEffectRender.MTFilterScaleType previewRatioType) {
        rtRender.getRtEffectConfig().isFrontCamera = isFrontCamera;
        rtRender.getRtEffectConfig().previewRatioType = previewRatioType;
        rtRender.flushRtEffectConfig();
    }

    public void setBrightEyeSwitch(boolean brightEye) {
        LogUtil.d(LOG_TAG, "brightEye :" + brightEye);
        MTRtEffectRender.AnattaParameter parameter = rtRender.getAnattaParameter();
        // On gives a fixed alpha of 0.5f, off gives 0; the pouch and teeth setters below follow
        // the same pattern with 1f and 0.8f.
        parameter.brightEyeAlpha = brightEye ? 0.5f : 0f;
        parameter.brightEyeSwitch = brightEye;
        rtRender.flushAnattaParameter();
    }

    public void setPouchRemoval(boolean switchRemovePouch) {
        LogUtil.d(LOG_TAG, "switchRemovePouch :" + switchRemovePouch);
        MTRtEffectRender.AnattaParameter anattaParameter = rtRender.getAnattaParameter();
        anattaParameter.removePouchAlpha = switchRemovePouch ? 1f : 0f;
        anattaParameter.removePouchSwitch = switchRemovePouch;
        rtRender.flushAnattaParameter();
    }

    public void setWhiteTeeth(boolean switchWhiteTeeth) {
        LogUtil.d(LOG_TAG, "switchWhiteTeeth :" + switchWhiteTeeth);
        MTRtEffectRender.AnattaParameter parameter = rtRender.getAnattaParameter();
        parameter.whiteTeethAlpha = switchWhiteTeeth ? 0.8f : 0f;
        parameter.whiteTeethSwitch = switchWhiteTeeth;
        rtRender.flushAnattaParameter();
    }

    @Override
    public com.meitu.library.c.a.m.b_2.b_3 getRenderNode() {
        return renderNodeHolder;
    }

    @Override
    public void onReleaseGLResource() {
        LogUtil.d(LOG_TAG, "onReleaseGLResource.");
        releaseRender();
    }

    @Override
    public void onInitGLResource() {
        LogUtil.d(LOG_TAG, "onInitGLResource.");
        initRender();
    }

    /**
     * True if any of the five switches is on; each setter keeps its switch in step with its alpha.
     */
    public boolean hasAnattaEffect() {
        MTRtEffectRender.AnattaParameter parameter = rtRender.getAnattaParameter();
        return parameter.faceColorSwitch || parameter.blurSwitch || parameter.brightEyeSwitch
                || parameter.removePouchSwitch || parameter.whiteTeethSwitch;
    }

    public void applyStoredParameters() {
        if (!initialized) {
            return;
        }

        // One item is reused: each step sets a visibility code, lets BeautyMagicManager fill the
        // item, then applies the result. Indexes are checked only against the array length. Any
        // throwable ends the remaining steps and is only logged.
        try {
            final CameraMagicItem mItem = new CameraMagicItem();
            mItem.visibility = 1;
            BeautyMagicManager.fillItemState(context, mItem);
            if (mItem.skinToneIndex < BeautyLevelConfig.SMOOTH_LEVELS.length) {
                int value = BeautyLevelConfig.SMOOTH_LEVELS[mItem.skinToneIndex];
                setSmoothLevel(value);
            }

            mItem.visibility = 13;
            BeautyMagicManager.fillItemState(context, mItem);
            if (mItem.skinToneIndex < BeautyLevelConfig.FACE_COLOR_ALPHAS.length) {
                float value = BeautyLevelConfig.FACE_COLOR_ALPHAS[mItem.skinToneIndex];
                setFaceColorAlpha(value);
            }

            mItem.visibility = 11;
            BeautyMagicManager.fillItemState(context, mItem);
            setBrightEyeSwitch(mItem.enabled);

            mItem.visibility = 7;
            BeautyMagicManager.fillItemState(context, mItem);
            setPouchRemoval(mItem.enabled);

            mItem.visibility = 10;
            BeautyMagicManager.fillItemState(context, mItem);
            setWhiteTeeth(mItem.enabled);
        } catch (Throwable e) {
            LogUtil.log(LOG_TAG, e);
        }
    }

    public void setFaceColorAlpha(float faceColor) {
        LogUtil.d(LOG_TAG, "changeSkinMode :" + faceColor);
        MTRtEffectRender.AnattaParameter parameter = rtRender.getAnattaParameter();
        parameter.faceColorAlpha = faceColor;
        // Any nonzero value, negative included, turns the effect on.
        parameter.faceColorSwitch = faceColor != 0;
        rtRender.flushAnattaParameter();
    }

    public void setSmoothLevel(@IntRange(from = 0, to = 100) int level) {
        LogUtil.d(LOG_TAG, "smoothSkin :" + level);
        MTRtEffectRender.AnattaParameter parameter = rtRender.getAnattaParameter();
        // Example: 50 gives blurAlpha 0.5f with the switch on; 0 or below gives 0 with the switch
        // off.
        parameter.blurAlpha = (level > 0 ? level / 100.0f : 0);
        parameter.blurSwitch = level > 0;
        rtRender.flushAnattaParameter();
    }

    public RtEffectRenderer(Context context, RtEffectCameraInfo cameraInfo) {
        this(context, null, cameraInfo);
    }

    public RtEffectRenderer(Context context) {
        this(context, null);
    }

    @Override
    public void setFaceData(MTFaceData mtFaceData) {
        super.setFaceData(mtFaceData);
        if (rtRender != null) {
            // Null face data leaves the last converted face data in place.
            if (mtFaceData != null) {
                faceData = FaceDataConverter.convert(mtFaceData);
                FaceDataApplier.apply(faceData, faceEffectData, rtRender);
            }
        }
    }

    public final class RenderNode implements com.meitu.library.c.a.m.b_2.b_3 {

        @Override
        public int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
            // Delegates to renderFrame so preview frames go through the pendingInit check.
            return RtEffectRenderer.this.renderFrame(srcFbo, dstFbo, srcTexture, dstTexture, width, height);
        }

        @Override
        public boolean isEnabled() {
            return RtEffectRenderer.this.isEnabled();
        }

        @Override
        public String a() {
            return LOG_TAG;
        }

        @Override
        public String b() {
            return "MTBeautyRenderer";
        }

        @Override
        public String toString() {
            return "MTBeautyRenderer";
        }
    }

    /**
     * Shares the object lock with releaseRender and loadBeautyConfig. Without a render object, the
     * source texture is returned as is.
     */
    public synchronized int renderFrame(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height) {
        // 出图渲染后 GL 资源已释放，需要重新初始化
        if (pendingInit) {
            onInitGLResource();
            pendingInit = false;
        }

        int fbo;
        if (rtRender == null) {
            fbo = srcTexture;
        } else {
            fbo = rtRender.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);
        }
        return fbo;
    }

    /**
     * Initialises GL state and renders with the given face data instead of the preview's. It then
     * releases and sets pendingInit, so the next preview frame reinitialises. Returns the source
     * texture untouched when no render object exists, and logs the elapsed time.
     */
    public int renderOutPic(FaceData outFaceData,//用该人脸数据进行渲染
                            int srcFbo, int srcTexture, int dstFbo,
                            int dstTexture, int width, int height) {
        if (rtRender == null) {
            return srcTexture;
        }
        onInitGLResource();
        long beginTime = System.currentTimeMillis();

        //传入该人脸数据,用于处理
        FaceDataApplier.apply(outFaceData, faceEffectData, rtRender);

        int result = rtRender.renderToTexture(srcFbo, srcTexture, dstFbo, dstTexture, width, height);

        onReleaseGLResource();
        pendingInit = true;
        LogUtil.d(LOG_TAG, "outPicRender result fbo: " + result + " cost time :" + (System.currentTimeMillis() - beginTime));
        return result;
    }

    public interface RtEffectCameraInfo {
        MTRtEffectRender.MTFilterScaleType getPreviewRatioType();
        boolean isFrontCamera();
    }
}
