package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter

import androidx.fragment.app.FragmentManager
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.BillingGracePeriodDialog
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.MembershipEvent
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo.PurchaseType
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent.SubscribeType
import org.greenrobot.eventbus.EventBus

object PurchaseRules {
    const val FREE_COUNT_MIN = 0
    const val FREE_COUNT_MAX = 100
    const val FREE_COUNT_KEY_PREFIX = "purchase_free_"

    val emptyId: String
        get() = ""

    val freeUseLimit: Int
        get() = 1

    /**
     * Unlocked types report the maximum count; countable types are keyed by their type name,
     * everything else by the product id.
     */
    fun getAvailableFreeCount(type: PurchaseType, productID: String): Int {
        return if (isTypeUnlocked(type)) {
            FREE_COUNT_MAX
        } else {
            val key = if (isCountableType(type)) type.name else productID
            AppPreferences.getInstance().getInt(getFreeCountKey(key), 0)
        }
    }

    fun isAlwaysFree(): Boolean = true

    fun isUnlockAllProduct(productID: String): Boolean =
        productID.startsWith("com.bramerel.prettymakeup.beautyapp.makeover.unlock_all_")

    fun isFeatureUnlocked(featureKey: String): Boolean = false

    fun isSubscriptionSku(productID: String): Boolean =
        productID.startsWith("com.meitu.airbrush.subs_")

    fun isSubscriptionProduct(productID: String): Boolean =
        isUnlockAllProduct(productID) || isSubscriptionSku(productID)

    fun isUnlockedOrFree(sku: String?): Boolean =
        PurchaseManager.instance.isPurchased(sku) || isAlwaysFree()

    fun canUseProduct(productID: String): Boolean =
        isUnlockedOrFree(productID) || hasFreeUsesLeft(productID)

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

    fun showGracePeriodDialogIfNeeded(fragmentManager: FragmentManager): Boolean {
        if (isAlwaysFree()) {
            val isGracePeriod = PrefsStore.getInstance().getBoolean("IS_GRACE_PERIOD", false)
            val hasFlag = AppPreferences.hasFlag(1)
            if (isGracePeriod && hasFlag) {
                AppPreferences.clearFlag(1)
                BillingGracePeriodDialog.show(fragmentManager)
                return true
            }
        }
        return false
    }

    fun getFreeCountKey(productID: String): String = FREE_COUNT_KEY_PREFIX + productID

    fun getFreeCount(productID: String): Int =
        AppPreferences.getInstance().getInt(getFreeCountKey(productID), 0)

    fun setFreeCount(productID: String, count: Int) {
        AppPreferences.getInstance().putInt(getFreeCountKey(productID), count)
    }

    fun hasFreeUsesLeft(productID: String): Boolean = getFreeCount(productID) > 0

    fun getProductFreeLimit(productID: String): Int {
        return if (PurchaseType.BOKEH.name == productID || PurchaseType.RELIGHT.name == productID || PurchaseType.SCULPT.name == productID) {
            1
        } else 1
    }

    /** Clamps the stored count to the free use limit before taking one use off. */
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

    fun getPurchaseSku(info: PurchaseInfo?): String {
        if (info == null) {
            return ""
        }
        val type = info.purchaseType
        if (type != null) {
            return when (type) {
                PurchaseType.RELIGHT, PurchaseType.BOKEH, PurchaseType.COLORS, PurchaseType.SCULPT -> info.purchaseType.name
                else -> info.billingSku ?: ""
            }
        }
        return info.billingSku ?: ""
    }
    fun getProductDescription(type: PurchaseType, productID: String): String? {

        return null
    }

    fun formatExpireTime(timeMillis: Long): String {

        return ""
    }

    fun getSubscribeTitle(type: SubscribeType): String? {
        return null
    }

    fun getSubscribeDescription(type: SubscribeType): String? {
        return null
    }

    fun setShowedExpiredPayDialog(showed: Boolean): Boolean {
        return AppPreferences.getInstance().putBoolean("has_showed_expired_pay_dialog", showed)
    }

    fun hasShowedExpiredPayDialog(): Boolean {
        return AppPreferences.getInstance().getBoolean("has_showed_expired_pay_dialog", true)
    }

    fun setAllIpa(allIpa: Boolean) {
        AppPreferences.getInstance().putBoolean("is_all_ipa", allIpa)
        EventBus.getDefault().post(MembershipEvent(allIpa))
    }

    fun isUsedToBeMember(): Boolean {
        return AppPreferences.getInstance().getBoolean("is_used_to_be_membership", false)
    }

    fun isPotentialUser(): Boolean {
        return AppPreferences.getInstance().getBoolean("is_potential_user", false)
    }

    fun isFreeEligible(): Boolean {
        return isAlwaysFree() && PurchaseManager.instance.isMember()
    }

    fun isCountableType(type: PurchaseType): Boolean {
        return when (type) {
            PurchaseType.RELIGHT, PurchaseType.BOKEH, PurchaseType.COLORS, PurchaseType.SCULPT -> true
            else -> false
        }
    }
}
