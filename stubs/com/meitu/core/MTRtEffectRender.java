// Stand-in for the Meitu real-time beauty renderer. It keeps its config and beauty parameters as
// plain fields; renderToTexture draws nothing and hands back the source texture (pass-through).
package com.meitu.core;

public class MTRtEffectRender {
    public enum MLabRtEffectType {
        MLabRtEffectType_MYXJ
    }

    public enum MTRTDevicePlatformType {
        Others, OPPO_R9sPlus, OPPO_a37, OPPO_A57, OPPO_A59s, VIVO_x20a
    }

    public enum DeviceGrade {
        DeviceGrade_Low, DeviceGrade_Middle, DeviceGrade_Hight
    }

    public enum MTFilterScaleType {
        Filter_Scale_4_3, Filter_Scale_FullScreen, Filter_Scale_1_1
    }

    public static class RtEffectConfig {
        public boolean isFrontCamera;
        public MTFilterScaleType previewRatioType = MTFilterScaleType.Filter_Scale_4_3;
    }

    public static class AnattaParameter {
        public float blurAlpha;
        public boolean blurSwitch;
        public float faceColorAlpha;
        public boolean faceColorSwitch;
        public float brightEyeAlpha;
        public boolean brightEyeSwitch;
        public float removePouchAlpha;
        public boolean removePouchSwitch;
        public float whiteTeethAlpha;
        public boolean whiteTeethSwitch;
    }

    private final MLabRtEffectType effectType;
    private final MTRTDevicePlatformType platformType;
    private final RtEffectConfig rtEffectConfig = new RtEffectConfig();
    private final AnattaParameter anattaParameter = new AnattaParameter();
    private DeviceGrade deviceGrade = DeviceGrade.DeviceGrade_Middle;
    private String beautyConfigPath;
    private boolean initialized;

    public MTRtEffectRender(MLabRtEffectType effectType, MTRTDevicePlatformType platformType) {
        this.effectType = effectType;
        this.platformType = platformType;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    /** Remembers the config path; true when it names something. */
    public boolean loadBeautyConfig(String path) {
        beautyConfigPath = path;
        return path != null && !path.isEmpty();
    }

    public void setDeviceGrade(DeviceGrade grade) {
        deviceGrade = grade;
    }

    public void setNevusMaskTexture(int texture, int width, int height) {
    }

    public RtEffectConfig getRtEffectConfig() {
        return rtEffectConfig;
    }

    public void flushRtEffectConfig() {
    }

    public AnattaParameter getAnattaParameter() {
        return anattaParameter;
    }

    public void flushAnattaParameter() {
    }

    public void setFaceData(MTRtEffectFaceData faceData) {
    }

    public int renderToTexture(int srcFbo, int srcTexture, int dstFbo, int dstTexture, int width, int height) {
        return srcTexture;
    }
}
