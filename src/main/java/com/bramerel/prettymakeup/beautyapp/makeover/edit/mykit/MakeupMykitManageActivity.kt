/*
 * Hosts the my-kit management screen as a fragment activity typed on MykitManageContainer. It
 * supplies only its layout, leaving the widget and data hooks empty.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageContainer

class MakeupMykitManageActivity : BaseFragmentActivity<MykitManageContainer>() {

    override fun getLayoutRes(): Int = R.layout.activity_pay
    override fun initWidgets() {}
    override fun initData(savedInstanceState: Bundle?) {}
}
