/*
 * Supplies CameraTitleComponent instances to the component framework. The constructor registers a
 * ComponentConfig under the CameraContainerConfig key, tied to R.id.camera_title_layout with a
 * false flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class CameraTitleComponentFactory extends ComponentProvider<CameraTitleComponent> {
    public CameraTitleComponentFactory() {
        this.configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.camera_title_layout, false));
    }

    @Override
    public final CameraTitleComponent createComponent() {
        // Builds a new component on every call and keeps no instance.
        return new CameraTitleComponent();
    }
}
