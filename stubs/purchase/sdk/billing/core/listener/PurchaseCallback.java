// Stand-in for the billing SDK's purchase listener (purchase.sdk.billing.core.listener.PurchaseCallback).
package purchase.sdk.billing.core.listener;

import java.util.List;

public interface PurchaseCallback {
    void onSuccess();

    void onFailure(int event);

    void onDataLoaded(int event, List inventoryIds);
}
