/*
 * Wraps the billing client in RxJava observables: one lists owned subscriptions, one buys a
 * subscription. init must run before get, which returns null until then, and each init replaces
 * the shared instance. loadPurchasedSubscriptions connects, queries purchases, saves their product
 * ids to HawkStorage if storage was given, then emits the purchases. subscribe starts the purchase
 * flow and emits the sku on success. Nothing reaches the store until something subscribes, and
 * each subscription starts over.
 */
package com.facebook.adx.inapp;

import android.content.Context;

import com.facebook.adx.inapp.util.HawkStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import purchase.sdk.billing.core.BillingClient;
import purchase.sdk.billing.core.Purchase;
import purchase.sdk.billing.core.listener.PurchaseCallback;
import rx.Observable;

/**
 * The library's reactive face of the store (the app's billing client): the subscriptions the
 * account owns, and buying one.
 */
public class RxInApps {
    private static RxInApps sInstance;

    private final HawkStorage storage;
    private final long cacheLifetimeMs;

    private RxInApps(Builder builder) {
        storage = builder.storage;
        cacheLifetimeMs = builder.cacheLifetimeMs;
    }

    public static boolean isIabServiceAvailable(Context context) {
        // Only checks that the client singleton exists. The context is not used.
        return BillingClient.getInstance() != null;
    }

    public static void init(Builder builder) {
        sInstance = new RxInApps(builder);
    }

    public static RxInApps get() {
        return sInstance;
    }

    /** The owned subscriptions, as the store reports them. */
    public Observable<List<Purchase>> loadPurchasedSubscriptions() {
        return Observable.create(subscriber -> {
            BillingClient client = BillingClient.getInstance();
            // The query runs inside the connection callback, so purchases are requested only after
            // setup. The setup result is not checked.
            client.startConnection(setup -> client.queryPurchases((code, purchases) -> {
                // Any code other than OK ends the stream with an error and emits nothing.
                if (code != BillingClient.OK) {
                    subscriber.onError(new IllegalStateException("billing error " + code));
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    ids.add(purchase.getProductId());
                }
                if (storage != null) {
                    // Saved as List.toString, so ids a and b become "[a, b]", with the write time
                    // beside it.
                    storage.put("subscriptions", ids.toString());
                }
                subscriber.onNext(purchases);
                subscriber.onCompleted();
            }));
        });
    }

    /** Buys a subscription; emits the product id once bought, an error otherwise. */
    public Observable<String> subscribe(String sku) {
        return Observable.create(subscriber -> BillingClient.getInstance().launchPurchaseFlow(null, sku, new PurchaseCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(sku);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(int event) {
                // The failure event code is put into the error message.
                subscriber.onError(new IllegalStateException("purchase failed: " + event));
            }

            @Override
            public void onDataLoaded(int event, List inventoryIds) {
            }
        }));
    }

    public static class Builder {
        private final Context context;
        private String licenseKey;
        private HawkStorage storage;
        /**
         * Only storage and cacheLifetimeMs are copied into RxInApps. The context and licenseKey
         * stay in the builder.
         */
        private long cacheLifetimeMs;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder licenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }

        public Builder storage(HawkStorage storage) {
            this.storage = storage;
            return this;
        }

        public Builder cacheLifetime(long duration, TimeUnit unit) {
            // The duration is stored in milliseconds, so 2 hours gives 7200000.
            cacheLifetimeMs = unit.toMillis(duration);
            return this;
        }
    }
}
