/*
 * Supplies CameraTipsComponent instances to the component framework. The constructor registers a
 * ComponentConfig under the CameraContainerConfig key, tied to R.id.camera_tips_layout with a
 * false flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class CameraTipsComponentFactory extends ComponentProvider<CameraTipsComponent> {
    public CameraTipsComponentFactory() {
        this.configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.camera_tips_layout, false));
    }

    @Override
    public final CameraTipsComponent createComponent() {
        // Builds a new component on every call and keeps no instance.
        return new CameraTipsComponent();
    }
}
