// Stand-in for the Meitu GL beauty render: keeps the levels it is given; renders as a pass-through
// (see MTFilterGLRender).
package com.meitu.render;

import com.meitu.core.MTFilterGLRender;

public class MTBeautyRender extends MTFilterGLRender {
    public enum BeautyType {
        Beauty_ScaleBeautyLevel, Beauty_Meiyan_Anatta
    }

    private BeautyType beautyType = BeautyType.Beauty_ScaleBeautyLevel;
    private float beautyLevel;
    private float brightEyeLevel;
    private float skinAlpha;
    private float whiteAlpha;

    public void b(BeautyType type) {
        beautyType = type;
    }

    public void b(float level) {
        beautyLevel = level;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(float level) {
        brightEyeLevel = level;
    }

    public void setSkinAlpha(float alpha) {
        skinAlpha = alpha;
    }

    public void setWhiteAlpha(float alpha) {
        whiteAlpha = alpha;
    }
}
