/*
 * Hosts NewUserPayContainer in the activity_pay layout with empty setup hooks; closing the screen
 * plays a fade-in/up-out transition and logs an analytics event.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper

class NewUserPayActivity : BaseFragmentActivity<NewUserPayContainer>() {

    override fun initData(bundle: Bundle?) {

    }

    override fun initWidgets() {

    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the transition applies to this closing screen.
        overridePendingTransition(android.R.anim.fade_in, R.anim.up_out)
        AnalyticsHelper.logEvent("enter_sub_detail_from_onboarding")
    }

    override fun getLayoutRes(): Int = R.layout.activity_pay
}
