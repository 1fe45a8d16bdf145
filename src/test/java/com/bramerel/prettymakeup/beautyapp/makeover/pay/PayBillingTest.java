/*
 * Tests purchase restore, the store's purchase query, reporting to the local API server, and
 * PurchaseRules' free-use and membership-expiry rules. PaidAccountShadow answers queryPurchases
 * from its static owned list by posting to the main looper. The tests therefore wait with
 * idleUntil before asserting. PayTestSupport.newUser() runs after each test so purchase state from
 * one test does not reach the next.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.callback.PurchaseResultListener;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.MembershipExpireHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRestoreManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.makeup.library.http.server.LocalApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Restore, the store's purchase list, reporting to the server, and the app's free-use and expiry rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidAccountShadow.class)
public class PayBillingTest {

    @After
    public void tearDown() {
        PayTestSupport.newUser();
    }

    /**
     * completed stays null until one of the two callbacks arrives. The tests wait for it to become
     * non-null, then read true for a completed restore and false for a failed one.
     */
    private static class RestoreResult implements PurchaseCallback {
        Boolean completed;

        @Override
        public void onPurchaseCompleted() {
            completed = true;
        }

        @Override
        public void onPurchaseFailed() {
            completed = false;
        }
    }

    @Test
    public void restoreForNewUserFindsNothing() {
        PayTestSupport.newUser();
        // settings' restore: the store is asked and answers with no purchases
        final List<?>[] goods = new List<?>[1];
        final int[] code = {-1};
        PurchaseManager.INSTANCE.queryPurchases(new PurchaseResultListener() {
            @Override
            public void onStatus(int resultCode) {
                code[0] = resultCode;
            }

            @Override
            public void onGoodsLoaded(int status, List<?> list) {
                code[0] = status;
                goods[0] = list;
            }
        });
        idleUntil(() -> code[0] != -1);
        // Status 0 with an empty list is the store's answer when the account owns nothing.
        assertEquals(0, code[0]);
        assertTrue(goods[0].isEmpty());

        // the second try restores through the restore manager, which reports the failure to settings
        RestoreResult result = new RestoreResult();
        // With no owned purchases the restore must end in onPurchaseFailed and leave isPurchased()
        // false.
        PurchaseRestoreManager.restorePurchase(result);
        idleUntil(() -> result.completed != null);
        assertFalse(result.completed);
        assertFalse(PurchaseRules.isPurchased());
    }

    @Test
    public void ownedPurchaseIsRestoredAndReportedToServer() throws Exception {
        LocalApiServer.start(0);
        // The account owns this product from here on, so the restore below finds it.
        PaidAccountShadow.setOwnedPurchases("makeover_remove_ads");
        // Counts the reports already received for this path, so the later wait detects a report
        // sent by this restore rather than one left from an earlier test.
        int before = LocalApiServer.reports("/iap/android/reportGoogleIapInfo").size();

        RestoreResult result = new RestoreResult();
        PurchaseRestoreManager.restorePurchase(result);
        idleUntil(() -> result.completed != null);
        assertTrue(result.completed);
        assertTrue(PurchaseRules.isPurchased());
        assertTrue(PurchaseRules.isPurchased("makeover_remove_ads"));
        // not a subscription by the app's rule, so not a member
        assertFalse(PurchaseRules.isSubscribed());

        // Waits until the report count grows, then checks that the newest report names the
        // restored product.
        idleUntil(() -> LocalApiServer.reports("/iap/android/reportGoogleIapInfo").size() > before);
        List<LocalApiServer.Report> reports = LocalApiServer.reports("/iap/android/reportGoogleIapInfo");
        assertTrue(reports.get(reports.size() - 1).toString().contains("makeover_remove_ads"));
    }

    /**
     * With no stored count there is no free trial. After a count of 5 is stored, a single
     * consumeFreeTrial leaves 0, not 4. A further consumeFreeCount at 0 keeps the count at 0
     * rather than taking it below zero.
     */
    @Test
    public void freeUseIsClampedToOneAndUsedUp() {
        String sku = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser";
        assertFalse(PurchaseRules.hasFreeTrial(sku));
        PurchaseRules.setFreeCount(sku, 5);
        assertTrue(PurchaseRules.hasFreeTrial(sku));
        // a stored count above the limit still gives one use only
        PurchaseRules.consumeFreeTrial(sku);
        assertEquals(0, PurchaseRules.getFreeCount(sku));
        assertFalse(PurchaseRules.hasFreeUsesLeft(sku));
        PurchaseRules.consumeFreeCount(sku);
        assertEquals(0, PurchaseRules.getFreeCount(sku));
    }

    @Test
    public void membershipExpiryDateIsTheStoredOneAndNoneForNewUser() {
        // A new user has no stored date, so 0 comes back; after setMembershipExpireDate the helper
        // returns exactly the value stored.
        assertEquals(0L, MembershipExpireHelper.getRecentMembershipExpireDate());
        PurchaseManager.setMembershipExpireDate(1_900_000_000_000L);
        assertEquals(1_900_000_000_000L, MembershipExpireHelper.getRecentMembershipExpireDate());
    }
}
