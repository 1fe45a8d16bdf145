/*
 * Hosts PayContainer in activity_pay and turns a launch URI query parameter into a purchase-type
 * extra on the intent; closing uses alpha fade animations.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view

import android.os.Bundle
import com.makeup.library.common.ui.BaseFragmentActivity
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo

class PayActivity : BaseFragmentActivity<PayContainer>() {

    override fun initData(bundle: Bundle?) {
        val intent = intent
        // Only from_type=homepage adds purchase_type HOME to the intent; e.g. a URI ending
        // ?from_type=homepage sets it, while a missing URI, missing parameter or
        // from_type=settings leaves the intent unchanged.
        if (intent.data != null &&
            intent.data?.getQueryParameter("from_type")?.run {
                when (this) {
                    "homepage" -> {
                        getIntent().putExtra("purchase_type", PurchaseInfo.PurchaseType.HOME)
                        true
                    }
                    else -> { false }
                }
            } == true) {

        }
    }

    override fun initWidgets() {

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun getLayoutRes(): Int = R.layout.activity_pay
}
