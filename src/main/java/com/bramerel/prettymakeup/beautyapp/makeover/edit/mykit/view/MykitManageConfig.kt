/*
 * Serves as the config type of MykitManageContainer; both lifecycle hooks are no-ops, so init and
 * uninit do nothing for any activity or bundle, null included.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view

import android.app.Activity
import android.os.Bundle
import com.android.component.mvp.fragment.config.BaseContainerConfig

class MykitManageConfig:BaseContainerConfig() {
    override fun onContainerInit(activity: Activity?, bundle: Bundle?) {

    }

    override fun onContainerUnInit(activity: Activity?) {

    }

}
