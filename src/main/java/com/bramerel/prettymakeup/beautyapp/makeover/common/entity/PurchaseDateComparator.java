package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import java.util.Comparator;

import purchase.sdk.billing.core.Purchase;

/**
 * Orders purchases newest first, so the most recent membership purchase comes first.
 */
public class PurchaseDateComparator implements Comparator<Purchase> {
    @Override
    public int compare(Purchase o1, Purchase o2) {
        return Long.compare(o2.getPurchaseTime(), o1.getPurchaseTime());
    }
}
