// Stand-in for the billing SDK's client (purchase.sdk.billing.core): the store connection the app's
// PurchaseManager talks to. It answers unpaid: the account owns nothing, product details come from
// the store listing below, and a purchase flow ends without a purchase (ERROR). Every answer arrives
// later on the main thread.
package purchase.sdk.billing.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import purchase.sdk.billing.core.listener.PurchaseCallback;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;

    public interface SetupListener {
        void onSetupFinished(int resultCode);
    }

    public interface ProductDetailsListener {
        /** details maps each listed product id to its formatted price; unlisted ids are left out. */
        void onProductDetailsLoaded(int resultCode, Map<String, String> details);
    }

    public interface PurchasesListener {
        void onPurchasesLoaded(int resultCode, List<Purchase> purchases);
    }

    private static final BillingClient INSTANCE = new BillingClient();

    private boolean ready;

    private BillingClient() {
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static BillingClient getInstance() {
        return INSTANCE;
    }

    public void startConnection(SetupListener listener) {
        main().post(() -> {
            ready = true;
            listener.onSetupFinished(OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The store listing: a subscription is priced by the period its id names (year/12, three/3,
     * month/1, in that order of matching), any other product (a one-time unlock) at the unlock
     * price. Ids that are empty are not listed.
     */
    static String listedPrice(String productId) {
        if (productId == null || productId.isEmpty()) {
            return null;
        }
        String id = productId.toLowerCase(Locale.US);
        if (id.contains("year") || id.contains("12")) {
            return "$19.99";
        }
        if (id.contains("three") || id.contains("3")) {
            return "$9.99";
        }
        if (id.contains("month") || id.contains("1")) {
            return "$4.99";
        }
        return "$2.99";
    }

    public void queryProductDetails(List<String> productIds, ProductDetailsListener listener) {
        List<String> ids = new ArrayList<>(productIds);
        main().post(() -> {
            if (!ready) {
                listener.onProductDetailsLoaded(BILLING_UNAVAILABLE, Collections.emptyMap());
                return;
            }
            Map<String, String> details = new LinkedHashMap<>();
            for (String id : ids) {
                String price = listedPrice(id);
                if (price != null) {
                    details.put(id, price);
                }
            }
            listener.onProductDetailsLoaded(OK, details);
        });
    }

    public void queryPurchases(PurchasesListener listener) {
        main().post(() -> {
            if (!ready) {
                listener.onPurchasesLoaded(BILLING_UNAVAILABLE, Collections.emptyList());
                return;
            }
            listener.onPurchasesLoaded(OK, new ArrayList<>());
        });
    }

    /** The purchase flow: nothing is bought, the callback hears ERROR. */
    public void launchPurchaseFlow(Activity activity, String productId, PurchaseCallback callback) {
        main().post(() -> callback.onFailure(ready ? ERROR : BILLING_UNAVAILABLE));
    }
}
