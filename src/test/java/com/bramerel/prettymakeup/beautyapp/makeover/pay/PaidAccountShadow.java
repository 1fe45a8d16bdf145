package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import purchase.sdk.billing.core.BillingClient;
import purchase.sdk.billing.core.Purchase;

/**
 * Test-side only: the store account of a user who owns products, for the tests of the paid state.
 * A test class that needs it names it in {@code @Config(shadows = PaidAccountShadow.class)}; the
 * app's billing stand-in itself answers unpaid.
 */
@Implements(BillingClient.class)
public class PaidAccountShadow {
    private static final List<Purchase> owned = new ArrayList<>();

    @RealObject
    private BillingClient client;

    /** The account owns these products from now on (none after an empty call). */
    public static void setOwnedPurchases(String... productIds) {
        owned.clear();
        long now = System.currentTimeMillis();
        for (String id : productIds) {
            owned.add(new Purchase(id, "order-" + id, "token-" + id, now));
        }
    }

    @Implementation
    protected void queryPurchases(BillingClient.PurchasesListener listener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (client.isReady()) {
                listener.onPurchasesLoaded(BillingClient.OK, purchases);
            } else {
                listener.onPurchasesLoaded(BillingClient.BILLING_UNAVAILABLE, Collections.emptyList());
            }
        });
    }
}
