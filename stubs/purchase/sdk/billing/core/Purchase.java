// Stand-in for the billing SDK's purchase record: one owned product.
package purchase.sdk.billing.core;

public class Purchase {
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;

    public Purchase(String productId, String orderId, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
