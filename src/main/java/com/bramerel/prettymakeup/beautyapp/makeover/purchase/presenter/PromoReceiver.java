package com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseMarker;

/**
 * The store announces changed purchases (for example a redeemed promo code) with
 * PURCHASES_UPDATED; the owned purchases are then read again.
 */
public class PromoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PurchaseManager.INSTANCE.restorePurchases(new PurchaseMarker() {});
    }
}
