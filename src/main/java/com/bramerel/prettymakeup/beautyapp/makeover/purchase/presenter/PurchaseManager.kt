/*
 * Keeps one process-wide billing state: the store connection through BillingClient, the product
 * ids to price, the fetched prices keyed by product id, and the purchases the account owns.
 * Companion.init connects and, when the setup code is OK, loads the owned purchases. queryProducts
 * and refreshPurchases both connect first when the client is not ready, then run themselves again.
 * Price loading moves setupState through LOADING to a LOADED result, and each step is posted as a
 * LoadingState on EventBus. Every unlock check reads the cached purchase list, so it reflects the
 * latest successful refresh.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import android.app.Activity
import android.content.Context
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.InAppPurchaseInfos
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseCallback
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseMarker
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseResultListener
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.SubscribeStateChangeEvent
import com.makeup.library.common.util.LogUtil
import org.greenrobot.eventbus.EventBus
import purchase.sdk.billing.core.BillingClient
import purchase.sdk.billing.core.Purchase
import purchase.sdk.billing.core.listener.PurchaseCallback as BillingCallback

/**
 * Billing core: holds the store connection, the products the server lists with their store prices,
 * and the purchases the account owns. Price loading is reported as a LoadingState on EventBus.
 */
object PurchaseManager {
    private const val TAG = "PurchaseManager"

    /**
     * Lets Java callers reach the object as PurchaseManager.instance as well as through INSTANCE.
     */
    @JvmField
    val instance: PurchaseManager = this

    @JvmField
    val purchaseStatus = PurchaseStatus()

    /**
     * Answers from the cached purchase list, so owning any product counts, not only a plan.
     */
    class PurchaseStatus {
        fun isPurchased(): Boolean = hasPurchased()
    }

    /**
     * Java reaches this as PurchaseManager.Companion.init. A setup code other than OK is only
     * logged and leaves the purchase cache as it is.
     */
    object Companion {
        @JvmStatic
        fun init(context: Context) {
            BillingClient.getInstance().startConnection { code ->
                LogUtil.d(TAG, "billing setup finished: $code")
                if (code == BillingClient.OK) {
                    refreshPurchases(null)
                }
            }
        }
    }

    /**
     * Insertion-ordered and duplicate-free, so a repeated id is priced only once and ids go to the
     * store in the order they were first added.
     */
    private val productIds = LinkedHashSet<String>()
    /**
     * putAll only adds or overwrites, so a price from an earlier query stays when a later reply
     * omits that product.
     */
    private val prices = HashMap<String, String>()
    /**
     * Replaced whole on each OK refresh, while a failed refresh leaves the previous list in place.
     */
    private val purchases = ArrayList<Purchase>()
    private val skuMap = HashMap<String, InAppPurchaseInfos.SkuInfoBean>()
    private var setupState: String = LoadingState.StateDef.READY
    private var productInfosLoaded = false

    @JvmStatic
    var productInfos: ProductInfos? = null

    @JvmStatic
    fun isAvailable(): Boolean = BillingClient.getInstance().isReady

    @JvmStatic
    fun isSetupReady(): Boolean = isAvailable()

    /** One of LoadingState.StateDef: where loading the store prices stands. */
    @JvmStatic
    fun getSetupState(): String = setupState

    @JvmStatic
    fun resetSetupState() {
        // A load in progress is never reset, so its result still lands; a finished state goes back
        // to READY.
        if (setupState != LoadingState.StateDef.LOADING) {
            setupState = LoadingState.StateDef.READY
        }
    }

    @JvmStatic
    fun setProductInfosLoaded(loaded: Boolean) {
        productInfosLoaded = loaded
    }

    @JvmStatic
    fun isProductInfosLoaded(): Boolean = productInfosLoaded

    @JvmStatic
    fun addProductId(productId: String?) {
        // Null and empty ids are dropped here, so they never reach the store query.
        if (!productId.isNullOrEmpty()) {
            productIds.add(productId)
        }
    }

    @JvmStatic
    fun addProductIds(ids: List<String>) {
        for (id in ids) {
            addProductId(id)
        }
    }

    @JvmStatic
    fun containsProduct(productId: String?): Boolean = productIds.contains(productId)

    @JvmStatic
    fun getSkuMap(): MutableMap<String, InAppPurchaseInfos.SkuInfoBean> = skuMap

    /** The in-app products changed: their prices are asked for again. */
    @JvmStatic
    fun notifySkuUpdated() {
        queryProducts()
    }

    /** Asks the store for the prices of every listed product; posts LOADING, then the result. */
    @JvmStatic
    fun queryProducts() {
        val client = BillingClient.getInstance()
        // When the client is not connected, it connects and then reruns this method. A failed
        // connection posts LOADED_FAILED without LOADING ever being posted.
        if (!client.isReady) {
            // Connects first, then asks.
            client.startConnection { code ->
                if (code == BillingClient.OK) {
                    queryProducts()
                } else {
                    postLoadingState(LoadingState.StateDef.LOADED_FAILED)
                }
            }
            return
        }
        postLoadingState(LoadingState.StateDef.LOADING)
        // An OK reply with no details also counts as a failure, so LOADED_SUCCESS always means at
        // least one price was stored.
        client.queryProductDetails(ArrayList(productIds)) { code, details ->
            if (code == BillingClient.OK && details.isNotEmpty()) {
                prices.putAll(details)
                postLoadingState(LoadingState.StateDef.LOADED_SUCCESS)
            } else {
                postLoadingState(LoadingState.StateDef.LOADED_FAILED)
            }
        }
    }

    /** The store price of a product, or null when the store has not priced it. */
    @JvmStatic
    fun getPrice(productId: String?): String? = if (productId == null) null else prices[productId]

    private fun postLoadingState(state: String) {
        // Stored before posting, so getSetupState already matches the event any subscriber
        // receives.
        setupState = state
        EventBus.getDefault().post(LoadingState(state))
    }

    /** Starts the store's purchase flow; the result goes to the callback. */
    @JvmStatic
    fun purchase(activity: Activity, productId: String, callback: BillingCallback) {
        BillingClient.getInstance().launchPurchaseFlow(activity, productId, object : BillingCallback {
            override fun onSuccess() {
                // The refresh is started, not awaited, so callback.onSuccess can run before the
                // new purchase is in the cache.
                refreshPurchases(null)
                // State 1 marks a finished purchase, and the new-user pay screen closes when it
                // sees it.
                EventBus.getDefault().post(SubscribeStateChangeEvent(productId, 1))
                callback.onSuccess()
            }

            override fun onFailure(event: Int) {
                callback.onFailure(event)
            }

            override fun onDataLoaded(event: Int, inventoryIds: List<*>?) {
                callback.onDataLoaded(event, inventoryIds)
            }
        })
    }

    private fun refreshPurchases(done: ((Int) -> Unit)?) {
        val client = BillingClient.getInstance()
        if (!client.isReady) {
            // Connects first, then asks.
            client.startConnection { code ->
                if (code == BillingClient.OK) {
                    refreshPurchases(done)
                } else {
                    done?.invoke(code)
                }
            }
            return
        }
        // Only an OK answer replaces the cache, but done receives the code either way.
        client.queryPurchases { code, owned ->
            if (code == BillingClient.OK) {
                purchases.clear()
                purchases.addAll(owned)
                checkPaidMenbershipStatus(owned)
            }
            done?.invoke(code)
        }
    }

    /** Asks the store for the owned purchases: onGoodsLoaded(0, list) or onStatus(code) on failure. */
    @JvmStatic
    fun queryPurchases(listener: PurchaseResultListener) {
        refreshPurchases { code ->
            if (code == BillingClient.OK) {
                // The listener gets a copy, so changing the list it receives does not touch the
                // cache.
                listener.onGoodsLoaded(code, ArrayList(purchases))
            } else {
                listener.onStatus(code)
            }
        }
    }

    /** Restores from the store: completed when the account owns something, failed otherwise. */
    @JvmStatic
    @JvmOverloads
    fun restorePurchases(marker: PurchaseMarker, callback: PurchaseCallback? = null) {
        refreshPurchases { code ->
            if (code == BillingClient.OK && purchases.isNotEmpty()) {
                // An OK answer with an empty list takes the failure branch. Each owned purchase is
                // reported before the callback runs.
                for (purchase in purchases) {
                    PurchaseReporter.reportOwnedPurchase(purchase)
                }
                callback?.onPurchaseCompleted()
            } else {
                callback?.onPurchaseFailed()
            }
        }
    }

    @JvmStatic
    fun getPurchases(): MutableList<Purchase> = purchases

    @JvmStatic
    fun hasPurchased(): Boolean = purchases.isNotEmpty()

    /**
     * Returns false for a null id; otherwise it is true when any cached purchase has exactly this
     * id.
     */
    @JvmStatic
    fun isPurchased(productId: String?): Boolean =
        productId != null && purchases.any { it.productId == productId }

    /** Members (an owned subscription or unlock-all) have every product. */
    @JvmStatic
    fun isMember(): Boolean = purchases.any { PurchaseRules.isSubscriptionProduct(it.productId) }

    /**
     * For example, with only a subscription product owned, every id is unlocked, even one never
     * bought.
     */
    @JvmStatic
    fun isUnlocked(productId: String?): Boolean = isPurchased(productId) || isMember()

    /**
     * Feature keys are checked as if they were product ids.
     */
    @JvmStatic
    fun isFeatureUnlocked(featureKey: String?): Boolean = isUnlocked(featureKey)

    /**
     * Returns 0 when nothing has been stored yet.
     */
    @JvmStatic
    fun getMembershipExpireDate(): Long =
        AppPreferences.getInstance().getLong("membership_expire_date", 0L)

    @JvmStatic
    fun setMembershipExpireDate(expireDate: Long) {
        AppPreferences.getInstance().putLong("membership_expire_date", expireDate)
    }
}
