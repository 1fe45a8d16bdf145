/*
 * Supplies CheckPhotoComponent instances to the component framework. The constructor registers a
 * ComponentConfig under the CameraContainerConfig key, tied to R.id.camera_checkphoto_layout.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;

public final class CheckPhotoComponentFactory extends ComponentProvider<CheckPhotoComponent> {
    public CheckPhotoComponentFactory() {
        // Of the factories here, this is the only one that passes true as the second
        // ComponentConfig argument.
        this.configs.put(CameraContainerConfig.class, new ComponentConfig(R.id.camera_checkphoto_layout, true));
    }

    @Override
    public final CheckPhotoComponent createComponent() {
        return new CheckPhotoComponent();
    }
}
