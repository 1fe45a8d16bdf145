/*
 * An activity built on BaseFragmentActivity with CameraContainer as its type argument. Its layout
 * resource is 0, and its widget and data setup hooks do nothing.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui

import android.os.Bundle

import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraContainer

class MakeupSubscriptionActivity: BaseFragmentActivity<CameraContainer>() {
    override fun getLayoutRes(): Int {
        return 0
    }
    override fun initWidgets() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
