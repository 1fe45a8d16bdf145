package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import androidx.fragment.app.FragmentManager
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.isIapEnabled
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseIssueDialog
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.MembershipEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo.PurchaseType
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent.SubscribeType
import org.greenrobot.eventbus.EventBus

object PurchaseRules {
    const val FREE_COUNT_MIN = 0
    const val FREE_COUNT_MAX = 100
    const val FREE_COUNT_KEY_PREFIX = "purchase_free_"

    @JvmStatic
    val emptyId: String
        get() = ""

    @JvmStatic
    val freeUseLimit: Int
        get() = 1

    /**
     * Unlocked types report the maximum count; countable types are keyed by their type name,
     * everything else by the product id.
     */
    @JvmStatic
    fun getAvailableFreeCount(type: PurchaseType, productID: String): Int {
        return if (isTypeUnlocked(type)) {
            FREE_COUNT_MAX
        } else {
            val key = if (isCountableType(type)) type.name else productID
            AppPreferences.getInstance().getInt(getFreeCountKey(key), 0)
        }
    }

    @JvmStatic
    fun isAlwaysFree(): Boolean = true

    @JvmStatic
    fun isUnlockAllProduct(productID: String): Boolean =
        productID.startsWith("com.bramerel.prettymakeup.beautyapp.makeover.unlock_all_")

    @JvmStatic
    fun isFeatureUnlocked(featureKey: String): Boolean = false

    @JvmStatic
    fun isSubscriptionSku(productID: String): Boolean =
        productID.startsWith("com.meitu.airbrush.subs_")

    @JvmStatic
    fun isSubscriptionProduct(productID: String): Boolean =
        isUnlockAllProduct(productID) || isSubscriptionSku(productID)

    @JvmStatic
    fun isUnlockedOrFree(sku: String?): Boolean =
        PurchaseManager.instance.isPurchased(sku) || isAlwaysFree()

    @JvmStatic
    fun canUseProduct(productID: String): Boolean =
        isUnlockedOrFree(productID) || hasFreeUsesLeft(productID)

    @JvmStatic
    fun isTypeUnlocked(type: PurchaseType): Boolean {
        if (isAlwaysFree()) {
            return true
        }
        return when (type) {
            PurchaseType.RELIGHT -> isFeatureUnlocked("relight")
            PurchaseType.BOKEH -> isFeatureUnlocked("bokeh")
            PurchaseType.COLORS -> isFeatureUnlocked("colors")
            PurchaseType.SCULPT -> isFeatureUnlocked("sculpt")
            else -> false
        }
    }

    @JvmStatic
    fun showGracePeriodDialogIfNeeded(fragmentManager: FragmentManager): Boolean {
        if (isAlwaysFree()) {
            val isGracePeriod = PrefsStore.getInstance().getBoolean("IS_GRACE_PERIOD", false)
            val hasFlag = AppPreferences.hasFlag(1)
            if (isGracePeriod && hasFlag) {
                AppPreferences.clearFlag(1)
                PurchaseIssueDialog.show(fragmentManager)
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getFreeCountKey(productID: String): String = FREE_COUNT_KEY_PREFIX + productID

    @JvmStatic
    fun getFreeCount(productID: String): Int =
        AppPreferences.getInstance().getInt(getFreeCountKey(productID), 0)

    @JvmStatic
    fun setFreeCount(productID: String, count: Int) {
        AppPreferences.getInstance().putInt(getFreeCountKey(productID), count)
    }

    @JvmStatic
    fun hasFreeUsesLeft(productID: String): Boolean = getFreeCount(productID) > 0

    @JvmStatic
    fun getProductFreeLimit(productID: String): Int {
        return if (PurchaseType.BOKEH.name == productID || PurchaseType.RELIGHT.name == productID || PurchaseType.SCULPT.name == productID) {
            1
        } else 1
    }

    /** Clamps the stored count to the free use limit before taking one use off. */
    @JvmStatic
    fun consumeFreeCount(productID: String) {
        val key = getFreeCountKey(productID)
        var getInt = AppPreferences.getInstance().getInt(key, 0)
        if (getInt > 0) {
            if (getInt > 1) {
                getInt = 1
            }
            AppPreferences.getInstance().putInt(key, getInt - 1)
        }
    }

    @JvmStatic
    fun getPurchaseSku(info: PurchaseInfo?): String {
        if (info == null) {
            return ""
        }
        val type = info.purchaseType
        if (type != null) {
            return when (type) {
                PurchaseType.RELIGHT, PurchaseType.BOKEH, PurchaseType.COLORS, PurchaseType.SCULPT -> info.purchaseType.name
                else -> info.productId ?: ""
            }
        }
        return info.productId ?: ""
    }
    @JvmStatic
    fun getProductDescription(type: PurchaseType, productID: String): String? {

        return null
    }

    @JvmStatic
    fun formatExpireTime(timeMillis: Long): String {

        return ""
    }

    @JvmStatic
    fun getSubscribeTitle(type: SubscribeType): String? {
        return null
    }

    @JvmStatic
    fun getSubscribeDescription(type: SubscribeType): String? {
        return null
    }

    @JvmStatic
    fun setShowedExpiredPayDialog(showed: Boolean): Boolean {
        AppPreferences.getInstance().putBoolean("has_showed_expired_pay_dialog", showed)
        return showed
    }

    @JvmStatic
    fun hasShowedExpiredPayDialog(): Boolean {
        return AppPreferences.getInstance().getBoolean("has_showed_expired_pay_dialog", true)
    }

    @JvmStatic
    fun setAllIpa(allIpa: Boolean) {
        AppPreferences.getInstance().putBoolean("is_all_ipa", allIpa)
        EventBus.getDefault().post(MembershipEvent(allIpa))
    }

    @JvmStatic
    fun isUsedToBeMember(): Boolean {
        return AppPreferences.getInstance().getBoolean("is_used_to_be_membership", false)
    }

    @JvmStatic
    fun isPotentialUser(): Boolean {
        return AppPreferences.getInstance().getBoolean("is_potential_user", false)
    }

    @JvmStatic
    fun isFreeEligible(): Boolean {
        return isAlwaysFree() && PurchaseManager.instance.isMember()
    }

    @JvmStatic
    fun isCountableType(type: PurchaseType): Boolean {
        return when (type) {
            PurchaseType.RELIGHT, PurchaseType.BOKEH, PurchaseType.COLORS, PurchaseType.SCULPT -> true
            else -> false
        }
    }

    // The checks below are the plain purchase state from billing (PurchaseManager); they do not
    // include isAlwaysFree(), which callers combine with them themselves.
    @JvmStatic
    fun isPurchased(): Boolean = PurchaseManager.hasPurchased()

    @JvmStatic
    fun isPurchased(type: PurchaseType): Boolean = PurchaseManager.isPurchased(type.name)

    @JvmStatic
    fun isPurchased(productID: String?): Boolean = PurchaseManager.isPurchased(productID)

    @JvmStatic
    fun isUnlocked(productID: String): Boolean = PurchaseManager.isUnlocked(productID)

    @JvmStatic
    fun isSubscribed(): Boolean = PurchaseManager.isMember()

    @JvmStatic
    fun isEnabled(): Boolean = isIapEnabled()

    @JvmStatic
    fun isSubscription(productID: String): Boolean = isSubscriptionProduct(productID)

    @JvmStatic
    fun isAirbrushSubscription(productID: String): Boolean = isSubscriptionSku(productID)

    @JvmStatic
    fun attach(fragmentManager: FragmentManager): Boolean = showGracePeriodDialogIfNeeded(fragmentManager)

    @JvmStatic
    fun hasFreeTrial(productID: String): Boolean = hasFreeUsesLeft(productID)

    @JvmStatic
    fun consumeFreeTrial(productID: String) = consumeFreeCount(productID)

    @JvmStatic
    fun hasTemporaryUnlock(productID: String): Boolean = hasFreeUsesLeft(productID)

    @JvmStatic
    fun consumeTemporaryUnlock(productID: String) = consumeFreeCount(productID)
}
