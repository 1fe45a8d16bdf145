package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests;
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseResultListener;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.server.LocalApiServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the pay tests share: the device's billing account, the server, and waiting on the main looper. */
public final class PayTestSupport {
    private PayTestSupport() {
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, Duration.ZERO);
    }

    /** As idleUntil, moving the main looper's clock on by step each round (for work the app delays). */
    public static void idleUntil(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app drops a tap that follows another within 500 ms; lets that time pass. */
    public static void waitPastClickGuard() {
        ClickUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A user's tap on the view with this id, past the fast-tap guard; what it posts is run. */
    public static void tap(Activity activity, int id) {
        waitPastClickGuard();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user's account: owns nothing. */
    static void newUser() {
        PaidAccountShadow.setOwnedPurchases();
        // the app reads the account again, so nothing bought in a test stays with it
        final boolean[] read = {false};
        PurchaseManager.INSTANCE.queryPurchases(new PurchaseResultListener() {
            @Override
            public void onStatus(int resultCode) {
                read[0] = true;
            }

            @Override
            public void onGoodsLoaded(int status, List<?> goods) {
                read[0] = true;
            }
        });
        idleUntil(() -> read[0]);
    }

    /** The start-up's product request, answered by the local server; the store then prices them. */
    static void loadProductsAsStartupDoes() throws Exception {
        LocalApiServer.start(0);
        PurchaseManager.setProductInfos(null);
        final boolean[] done = {false};
        BusinessRequests.fetchSubscriptionProducts(new DataModelCallback<ProductInfos>() {
            @Override
            public void onResult(boolean success, String errorCode, String errorMsg, DataModel<ProductInfos> dataModel) {
                if (success && dataModel.data != null) {
                    PurchaseManager.instance.setProductInfos(dataModel.data.makeData());
                }
                PurchaseManager.instance.setProductInfosLoaded(true);
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        idleUntil(() -> PurchaseManager.getPrice(PurchaseManager.getProductInfos().getYearProductId()) != null);
    }
}
