package com.bramerel.prettymakeup.beautyapp.makeover.billing.core.controller;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

/**
 * Whether the user has bought anything, for screens that hold only a context.
 */
public final class PurchaseChecker {
    private PurchaseChecker() {
    }

    public static boolean isPurchased(Context context) {
        return PurchaseRules.isPurchased();
    }
}
