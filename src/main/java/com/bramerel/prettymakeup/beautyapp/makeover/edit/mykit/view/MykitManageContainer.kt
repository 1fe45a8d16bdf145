/*
 * Hosts the activity_mykit_manager layout as a component container configured by
 * MykitManageConfig; ofLayoutId names the layout, while initView does nothing and onDestroyView
 * only calls the superclass.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view

import android.view.View
import com.android.component.mvp.fragment.container.AbstractComponentContainer
import com.bramerel.prettymakeup.beautyapp.makeover.R

class MykitManageContainer : AbstractComponentContainer<MykitManageConfig>(){
    override fun ofLayoutId(): Int {
        return R.layout.activity_mykit_manager
    }
    override fun initView(root: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
