/*
 * Provides MainCameraComponent to the component framework; the constructor maps
 * CameraContainerConfig to camera_main_layout with the flag false, unlike the true used for
 * MagicFragment.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class MainCameraFragmentConfig extends ComponentProvider<MainCameraComponent> {
    public MainCameraFragmentConfig() {
        configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.camera_main_layout, false));
    }

    @Override
    public MainCameraComponent createComponent() {
        // Builds a new component on every call; no instance is kept.
        return new MainCameraComponent();
    }
}
