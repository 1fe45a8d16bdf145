package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.app.Activity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;

import java.lang.ref.WeakReference;
import java.util.List;

import purchase.sdk.billing.core.BillingClient;
import purchase.sdk.billing.core.listener.PurchaseCallback;

public class PurchaseViewPresenter {
    /**
     * Held weakly so the presenter does not keep the activity alive; purchaseView is held
     * strongly.
     */
    private final WeakReference<Activity> activityRef;
    private final PurchaseView purchaseView;
    private String TAG = PurchaseViewPresenter.class.getSimpleName();

    public PurchaseViewPresenter(Activity activity, PurchaseView purchaseView) {
        this.purchaseView = purchaseView;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Starts the store's purchase of productId; the outcome reaches the purchase view. Nothing
     * happens once the activity is gone or without a product.
     */
    public void purchase(String productId) {
        Activity activity = activityRef.get();
        if (activity == null || productId == null || productId.isEmpty()) {
            return;
        }
        PurchaseManager.purchase(activity, productId, new PurchaseRequestCallback(productId));
    }

    class PurchaseRequestCallback implements PurchaseCallback {
        /**
         * Each callback instance keeps the key it was created with.
         */
        String key;

        public PurchaseRequestCallback(String key) {
            this.key = key;
        }

        @Override
        public void onSuccess() {
            purchaseView.onBuyGoodsSuccess(key);
        }

        /**
         * Owning the product already counts as having it; a cancel by the user says nothing, any
         * other failure tells the user the store could not complete the purchase.
         */
        @Override
        public void onFailure(int event) {
            if (event == BillingClient.ITEM_ALREADY_OWNED) {
                purchaseView.onOwnedGoods(key);
            } else if (event != BillingClient.USER_CANCELED) {
                purchaseView.showToast(R.string.google_play_setup_failure);
            }
        }

        @Override
        public void onDataLoaded(int event, List inventoryIds) {
        }

    }
}
