package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.a_2;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class PVCameraFragmentConfig extends a_2<PVCameraComponent> {

    public PVCameraFragmentConfig() {
        // Binds CameraContainerConfig to pv_camera_layout with the flag false, the same flag the
        // main camera config uses.
        a.put(CameraContainerConfig.class, new ComponentConfig(R.id.pv_camera_layout, false));
    }

    @Override
    public PVCameraComponent b() {
        return new PVCameraComponent();
    }

}
