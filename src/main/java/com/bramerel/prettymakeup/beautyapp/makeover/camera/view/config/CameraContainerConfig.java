/*
 * Configures the camera container, but both the init and un-init hooks are empty, so it adds no
 * setup or teardown.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config;

import android.app.Activity;
import android.os.Bundle;

import com.android.component.mvp.fragment.config.BaseContainerConfig;

public class CameraContainerConfig extends BaseContainerConfig {

    @Override
    public void onContainerInit(Activity context, Bundle savedInstanceState) {
    }

    @Override
    public void onContainerUnInit(Activity activity) {
    }
}
