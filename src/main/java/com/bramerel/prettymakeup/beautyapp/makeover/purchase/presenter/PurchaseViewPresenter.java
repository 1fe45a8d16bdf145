package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.app.Activity;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;

import java.lang.ref.WeakReference;
import java.util.List;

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
        }

        @Override
        public void onFailure(int event) {
        }

        @Override
        public void onDataLoaded(int event, List inventoryIds) {
        }

    }
}
