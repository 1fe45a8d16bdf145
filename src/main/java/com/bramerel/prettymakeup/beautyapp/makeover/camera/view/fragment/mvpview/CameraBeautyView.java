/*
 * MvpView callbacks for beauty settings: dark circle, whiten and brighten arrive as on or off
 * flags, while smoothing and skin tone arrive as int levels.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview;

import com.android.component.mvp.mvp.view.MvpView;

public interface CameraBeautyView extends MvpView {
    void onDarkCircleChange(boolean isOpen);
    void onWhitenChange(boolean isOpen);
    void onSmoothChange(int level);
    void onBrightenChange(boolean isOpen);
    void onSkinToneChange(int level);
}
