/*
 * Provides PVCameraComponent to the component framework; the constructor maps
 * CameraContainerConfig to pv_camera_layout with the flag false, the same flag
 * MainCameraFragmentConfig uses.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class PVCameraFragmentConfig extends ComponentProvider<PVCameraComponent> {

    public PVCameraFragmentConfig() {
        configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.pv_camera_layout, false));
    }

    @Override
    public PVCameraComponent createComponent() {
        // Each call returns a new component; no instance is kept.
        return new PVCameraComponent();
    }

}
