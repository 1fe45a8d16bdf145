/*
 * Restores an earlier purchase in one of two ways: a server check of a saved sku and token, or
 * PurchaseManager's own restore flow when no usable token is saved. restoreOnLaunch leads into
 * restorePurchase, which picks the path; the server path reports through the shared notify
 * helpers. Shared state sits in UnlockPrefs keys (sku, token, its save time, auto-restore flag)
 * plus a restored flag on the lazily built singleton that only a confirmed server check sets.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.text.TextUtils;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.HttpConstants;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.IAPInfoResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.UnlockPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseMarker;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.test.ABTestManager;

import org.greenrobot.eventbus.EventBus;

public class PurchaseRestoreManager {
    private static final String TAG = "p";

    /**
     * Five minutes: 5 × 60 × 1000 = 300,000 ms. This is the token lifetime while the ad-callback
     * toast test is on.
     */
    private static final long AD_CALLBACK_TOAST_VALIDITY_PERIOD = 5 * 60 * 1000;
    /**
     * Seven days: 604,800,000 ms. This is the token lifetime otherwise.
     */
    private static final long VALIDITY_PERIOD = 7 * 24 * 60 * 60 * 1000;

    private boolean restored;

    private static PurchaseRestoreManager instance;

    private PurchaseRestoreManager() {
    }

    public static PurchaseRestoreManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseRestoreManager.class) {
                if (instance == null) {
                    instance = new PurchaseRestoreManager();
                }
            }
        }
        return instance;
    }

    public static void restoreOnLaunch() {
        if (PurchaseRules.isAlwaysFree()) {
            return;
        }

        if (isAutoRestoreEnabled()) {
            // With a null callback, a launch-time success shows only through the restored flag and
            // the posted event, and a failure only in the log.
            restorePurchase(null);
        }
    }

    public static boolean isAutoRestoreEnabled() {
        // The stored flag defaults to false, so auto-restore stays off until something writes
        // true, and even then needs the purchase service available.
        return PurchaseManager.INSTANCE.isAvailable()
                && UnlockPrefs.getStore().getBoolean("is_auto_restore_enable", false);
    }

    public static void restorePurchase(PurchaseCallback callback) {
        String sku = UnlockPrefs.getStore().getString("restore_purchase_sku", "");
        String token = UnlockPrefs.getStore().getString("restore_purchase_token", "");
        // A missing timestamp reads as 0, so the age check below always expires a token that was
        // never stamped.
        long timestamp = UnlockPrefs.getStore().getLong("restore_purchase_token_timestamp", 0L);
        long validity = isAdCallbackToastEnabled() ? AD_CALLBACK_TOAST_VALIDITY_PERIOD : VALIDITY_PERIOD;
        // Example: with the seven-day period, a token saved 8 days ago is 691,200,000 ms old, over
        // 604,800,000. It is deleted from prefs and cleared locally. Only the token goes; the sku
        // stays stored.
        if (System.currentTimeMillis() - timestamp > validity) {
            UnlockPrefs.getStore().remove("restore_purchase_token");
            token = "";
        }
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(token)) {
            startRestoreFlow(callback);
        } else {
            requestRestore(sku, token, callback);
        }
    }

    private static void requestRestore(final String sku, String token, final PurchaseCallback callback) {
        // The first argument is 0 for a sku that PurchaseRules classes as an airbrush subscription
        // and 1 for any other sku.
        BusinessRequests.checkPurchase(PurchaseRules.isAirbrushSubscription(sku) ? 0 : 1,
                sku, token, new DataModelCallback<IAPInfoResult>() {
                    @Override
                    public void onResult(boolean success, String errorCode, String errorMessage,
                                         DataModel<IAPInfoResult> result) {
                        if (success) {
                            // A payment status of 1 counts as restored. Status 2 also turns
                            // auto-restore off, so later launches stop retrying. A missing body or
                            // any other status just fails.
                            if (result.data != null && result.data.getPaymentStatus() == 1) {
                                notifyRestoreSuccess(callback);
                            } else if (result.data != null && result.data.getPaymentStatus() == 2) {
                                disableAutoRestore();
                                notifyRestoreFailed(callback);
                            } else {
                                notifyRestoreFailed(callback);
                            }
                        } else {
                            LogUtil.e(HttpConstants.TAG, "errorCode = " + errorCode);
                            // Only these three error codes disable auto-restore; any other request
                            // failure leaves it on and just reports failure.
                            if (TextUtils.equals("20200", errorCode)
                                    || TextUtils.equals("20201", errorCode)
                                    || TextUtils.equals("20202", errorCode)) {
                                disableAutoRestore();
                            }
                            notifyRestoreFailed(callback);
                        }
                    }
                });
    }

    public static void disableAutoRestore() {
        UnlockPrefs.getStore().putBoolean("is_auto_restore_enable", false);
    }

    private static void startRestoreFlow(PurchaseCallback callback) {
        PurchaseManager.INSTANCE.restorePurchases(new PurchaseMarker() {}, callback);
    }

    /**
     * The save time stored with the pair is what restorePurchase later compares against the
     * validity period.
     */
    private static void saveRestoreToken(String restoreSku, String restoreToken) {
        UnlockPrefs.getStore().putString("restore_purchase_sku", restoreSku);
        UnlockPrefs.getStore().putString("restore_purchase_token", restoreToken);
        UnlockPrefs.getStore()
                .putLong("restore_purchase_token_timestamp", System.currentTimeMillis());
    }

    private static void notifyRestoreSuccess(PurchaseCallback callback) {
        LogUtil.e(TAG, "onRestoreMembershipSuccess");

        if (callback != null) {
            callback.onPurchaseCompleted();
        }

        // The flag lives on the singleton, so getInstance().getRestored() sees it anywhere
        // afterwards; nothing in this class sets it back to false.
        getInstance().setRestored(true);
        EventBus.getDefault().post(new PurchaseEvent(PurchaseInfo.PurchaseType.ALL_IAP,
                Integer.valueOf(7)));
    }

    private static void notifyRestoreFailed(PurchaseCallback callback) {
        LogUtil.e(TAG, "onRestoreMembershipFailed");

        if (callback != null) {
            callback.onPurchaseFailed();
        }
    }

    public static boolean isAdCallbackToastEnabled() {
        // The same A/B switch shortens the token lifetime in restorePurchase.
        return ABTestManager.isEnabled("toast_AD_callback");
    }

    public boolean getRestored() {
        return restored;
    }

    private void setRestored(boolean restored) {
        this.restored = restored;
    }

}
