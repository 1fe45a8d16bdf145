/*
 * Drives a guide-pay screen that shows the yearly plan's store price. bindPurchasePresenter stores
 * the purchase presenter, logs an analytics event and calls loadPurchases. When no cached price
 * exists, loadPurchases sets isWaitingSetup, shows loading and asks the store for products.
 * onPurchaseStatusEvent later clears the flag and either reloads the price or shows a failure
 * toast. The flag keeps a second query from starting while one is pending and makes status events
 * arriving outside a wait have no effect.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.text.TextUtils
import com.android.component.mvp.presenter.base.BasePresenter
import com.makeup.library.common.util.ToastUtil
import com.makeup.library.common.util.getAppContext
import com.makeup.library.common.util.getAppResources
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.GuidePayView
import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper

class GuidePayPresenter : BasePresenter<GuidePayView>() {
    private var purchasePresenter: PurchaseViewPresenter? = null

    /**
     * True from the moment a product query is started until the next status event is handled.
     */
    private var isWaitingSetup = false

    fun setPurchasePresenter(purchases: PurchaseViewPresenter?) {
        this.purchasePresenter = purchases
    }

    fun getPurchasePresenter(): PurchaseViewPresenter? {
        return purchasePresenter
    }

    fun isWaitingSetup(): Boolean {
        return isWaitingSetup
    }

    fun setWaitingSetup(waitingSetup: Boolean) {
        isWaitingSetup = waitingSetup
    }

    /**
     * Spreads the varargs into the resource lookup, so the count of args must match the
     * placeholders in resId.
     */
    fun getFormattedString(resId: Int, vararg formatArgs: String): String {
        return getAppResources().getString(resId, *formatArgs)
    }

    fun bindPurchasePresenter(purchasePresenter: PurchaseViewPresenter) {
        this.purchasePresenter = purchasePresenter
        AnalyticsHelper.logEvent("enter_sub_detail")
        loadPurchases()
    }

    /** Shows the yearly plan's store price; without it, waits for the store to load prices. */
    fun loadPurchases() {
        // If productInfos is null, a null product id is passed to getPrice.
        val price = PurchaseManager.getPrice(PurchaseManager.productInfos?.getYearProductId())
        if (price != null) {
            getView().showPrice(price)
            getView().showLoading(false)
        } else if (!isWaitingSetup) {
            isWaitingSetup = true
            getView().showLoading(true)
            PurchaseManager.queryProducts()
        }
    }

    fun reset() {

    }

    /**
     * Handles the purchase setup status event while waiting for setup.
     *
     * @param event Load status
     */
    fun onPurchaseStatusEvent(event: LoadingState) {
        // Events that arrive while no query is pending are ignored entirely.
        if (isWaitingSetup) {
            // Cleared before loadPurchases so that, if the price is still missing, the reload can
            // start a fresh query.
            isWaitingSetup = false
            if (TextUtils.equals("loaded_success", event.state)) {
                loadPurchases()
            } else if (TextUtils.equals("loaded_failed", event.state)) {
                ToastUtil.show(getAppContext(), R.string.google_play_setup_failure)
            }
            // Runs for any state, including ones that are neither "loaded_success" nor
            // "loaded_failed".
            getView().showLoading(false)
        }
    }
}
