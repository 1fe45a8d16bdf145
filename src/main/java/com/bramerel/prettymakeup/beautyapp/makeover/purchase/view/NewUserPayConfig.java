package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.app.Activity;
import android.os.Bundle;

import com.android.component.mvp.fragment.config.BaseContainerConfig;

/**
 * Config of the new-user pay container: the key its component list and its components' slots are
 * filed under. The container needs no extra setup or teardown.
 */
public class NewUserPayConfig extends BaseContainerConfig {

    @Override
    public void onContainerInit(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onContainerUnInit(Activity activity) {
    }
}
