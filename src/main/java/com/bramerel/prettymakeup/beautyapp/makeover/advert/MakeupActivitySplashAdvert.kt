/*
 * Hosts the splash advert: the activity inflates its layout and puts a new SplashAdvertFragment
 * into the container view.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayContainer

class MakeupActivitySplashAdvert : BaseFragmentActivity<PayContainer>() {
    override fun getLayoutRes() = R.layout.activity_splash_advert

    override fun initData(bundle: Bundle?) {
    }

    override fun initWidgets() {
        // Uses replace rather than add, so any fragment already in the container is swapped out.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_splash_container, SplashAdvertFragment())
            .commit()
    }
}
