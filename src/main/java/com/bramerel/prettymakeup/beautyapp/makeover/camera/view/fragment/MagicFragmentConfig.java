/*
 * Provides MagicFragment to the component framework, registering CameraContainerConfig in the
 * inherited configs map so the container binds to camera_magic_layout with its flag set to true.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class MagicFragmentConfig extends ComponentProvider<MagicFragment> {
    public MagicFragmentConfig() {
        configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.camera_magic_layout, true));
    }

    @Override
    public MagicFragment createComponent() {
        // A fresh instance is built on every call.
        return new MagicFragment();
    }
}
