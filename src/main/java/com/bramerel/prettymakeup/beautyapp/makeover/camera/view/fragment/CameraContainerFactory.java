/*
 * Supplies the camera screen's container to the component framework. createContainer returns a new
 * CameraContainer on each call, and getContainerId reports R.id.camera_ui_fragment as its id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import com.android.component.mvp.fragment.container.ContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public final class CameraContainerFactory implements ContainerFactory<CameraContainer> {
    @Override
    public final CameraContainer createContainer() {
        return new CameraContainer();
    }

    @Override
    public final int getContainerId() {
        return R.id.camera_ui_fragment;
    }
}
