/*
 * Empty container configuration: its init and uninit callbacks receive the activity and saved
 * state but perform no work in either case.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config;

import android.app.Activity;
import android.os.Bundle;

import com.android.component.mvp.fragment.config.BaseContainerConfig;

/**
 * 修图模块ViewContainer的相关配置
 */
public class EditContainerConfig extends BaseContainerConfig {


    @Override
    public void onContainerInit(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onContainerUnInit(Activity activity) {

    }
}
