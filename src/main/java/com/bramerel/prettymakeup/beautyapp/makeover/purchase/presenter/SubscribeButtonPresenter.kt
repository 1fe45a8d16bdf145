/*
 * Runs the subscribe buttons for three plans (1, 3 and 12 months) on a pay-button view.
 * bindPurchasePresenter stores the purchase presenter, logs an analytics event and calls
 * loadSubscribeState. That method shows each plan's price and enables the plans once all three are
 * priced. Otherwise, depending on the store setup state, it either queries products or posts a
 * failed LoadingState. onResume notifies the view and resets the setup state when setup is ready.
 * Choosing a plan buys its product through the stored purchase presenter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import com.android.component.mvp.presenter.base.BasePresenter
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayButtonView
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper

class SubscribeButtonPresenter : BasePresenter<PayButtonView>() {
    private var purchasePresenter: PurchaseViewPresenter? = null

    /** The subscribe button: buys the chosen plan's product. */
    fun onSubscribeTypeChanged(type: SubscribeGroupComponent.SubscribeType) {
        // Does nothing if no purchase presenter is bound; a null product id is passed through
        // unchanged.
        purchasePresenter?.purchase(productIdOf(type))
    }

    private fun productIdOf(type: SubscribeGroupComponent.SubscribeType): String? {
        // Without product infos, every plan maps to null, so no plan gets a price.
        val infos = PurchaseManager.productInfos ?: return null
        // Used as an expression, so this when must cover every SubscribeType; adding a type needs
        // a new branch here.
        return when (type) {
            SubscribeGroupComponent.SubscribeType.Subscribe_1 -> infos.getMonthProductId()
            SubscribeGroupComponent.SubscribeType.Subscribe_3 -> infos.get3MonthProductId()
            SubscribeGroupComponent.SubscribeType.Subscribe_12 -> infos.getYearProductId()
        }
    }

    fun bindPurchasePresenter(purchasePresenter: PurchaseViewPresenter) {
        this.purchasePresenter = purchasePresenter
        AnalyticsHelper.logEvent("enter_sub_detail")
        loadSubscribeState()
    }

    /**
     * Shows each plan's store price and enables the plans once all three are priced. Without
     * prices, a first load asks the store (its LoadingState comes back to the view); after a
     * finished load the view is told it failed.
     */
    fun loadSubscribeState() {
        // Starts true, and any plan without a price turns it false. For example, if month and year
        // are priced but 3-month is not, two plans get their text and the success call is skipped.
        var priced = true
        for (type in SubscribeGroupComponent.SubscribeType.values()) {
            val price = PurchaseManager.getPrice(productIdOf(type))
            if (price == null) {
                priced = false
            } else {
                // Priced plans are shown even when other plans are still missing a price.
                getView().setSubscribeText(type, price)
                getView().setSubscribeTextTotalPrice(type, price)
            }
        }
        if (priced) {
            getView().onLoadSubscribeSuccess(true)
            return
        }
        // Setup states other than these three leave the view unchanged.
        when (PurchaseManager.getSetupState()) {
            LoadingState.StateDef.READY -> PurchaseManager.queryProducts()
            // Posted even after a successful load, because reaching this point means some price is
            // still missing.
            LoadingState.StateDef.LOADED_SUCCESS, LoadingState.StateDef.LOADED_FAILED ->
                EventBus.getDefault().post(LoadingState(LoadingState.StateDef.LOADED_FAILED))
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSubscribeState()
    }

    private fun refreshSubscribeState() {
        // Either the "ready" string or isSetupReady triggers the refresh. The view is told with
        // false before the state is reset, so later resumes do not repeat it until setup is ready
        // again.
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
