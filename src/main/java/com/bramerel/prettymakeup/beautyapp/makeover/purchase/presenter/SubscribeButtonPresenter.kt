package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import com.android.component.mvp.presenter.base.BasePresenter
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayButtonView
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent
import app.analytics.event.core.AnalyticsHelper

class SubscribeButtonPresenter : BasePresenter<PayButtonView>() {
    private var purchasePresenter: PurchaseViewPresenter? = null

    fun onSubscribeTypeChanged(type: SubscribeGroupComponent.SubscribeType) {

    }

    fun bindPurchasePresenter(purchasePresenter: PurchaseViewPresenter) {
        this.purchasePresenter = purchasePresenter
        AnalyticsHelper.logEvent("enter_sub_detail")
        loadSubscribeState()
    }

    fun loadSubscribeState() {

    }

    override fun onResume() {
        super.onResume()
        refreshSubscribeState()
    }

    private fun refreshSubscribeState() {
        if (TextUtils.equals("ready", PurchaseManager.getSetupState())
            || PurchaseManager.isSetupReady()
        ) {
            getView().onLoadSubscribeSuccess(false)
            PurchaseManager.resetSetupState()
        }
    }

    fun getPurchasePresenter(): PurchaseViewPresenter? {
        return purchasePresenter
    }

    fun setPurchasePresenter(purchasePresenter: PurchaseViewPresenter?) {
        this.purchasePresenter = purchasePresenter
    }
}
