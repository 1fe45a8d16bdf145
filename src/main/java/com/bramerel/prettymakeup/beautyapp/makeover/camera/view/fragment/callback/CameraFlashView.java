/*
 * Flash and timer UI contract exposed through ComponentBehavior; flash modes travel as Strings,
 * both when read back and when passed to updateFlashVisible.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback;

import com.android.component.mvp.fragment.ComponentBehavior;

public interface CameraFlashView extends ComponentBehavior {

    void setFlashUI();

    void setTimerUI();

    String getCurrentFlashMode();

    void updateFlashVisible(String flashMode);

    void updateManual(boolean manual);

    void showMoreTip();

}
