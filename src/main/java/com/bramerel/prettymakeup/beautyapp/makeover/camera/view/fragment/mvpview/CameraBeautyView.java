package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.d.c.a_2;

/**
 * Dark circle, whiten and brighten are on/off switches; smooth and skin tone take int levels.
 */
public interface CameraBeautyView extends a_2 {
    void onDarkCircleChange(boolean isOpen);
    void onWhitenChange(boolean isOpen);
    void onSmoothChange(int level);
    void onBrightenChange(boolean isOpen);
    void onSkinToneChange(int level);
}
