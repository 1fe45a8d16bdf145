/*
 * Runs with PaidAccountShadow and resets user state before and after each test. The first test
 * loads products the way startup does, opens NewUserPayActivity, checks the year price and presses
 * subscribe; the toast that follows must report a setup failure, with nothing bought. The second
 * test seeds the account's owned products, sends the PURCHASES_UPDATED broadcast straight to
 * PromoReceiver, and waits until PurchaseRules reports the product as purchased.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PromoReceiver;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayScrollBannerComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The new-user pay screen (onboarding offer) and a promo code redeemed in the store while the app runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidAccountShadow.class)
public class PayNewUserTest {

    @Before
    public void setUp() {
        PayTestSupport.newUser();
    }

    @After
    public void tearDown() {
        PayTestSupport.newUser();
    }

    @Test
    public void newUserOfferShowsTheYearPriceAndSubscribeEndsNotBought() throws Exception {
        PayTestSupport.loadProductsAsStartupDoes();
        NewUserPayActivity activity = Robolectric.buildActivity(NewUserPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getContainer().getComponent(PayScrollBannerComponent.class));
        TextView price = activity.findViewById(R.id.new_user_pay_price);
        // The price text is built from products loaded at the start of the test and must contain
        // the year plan's $19.99.
        assertTrue(price.getText().toString().contains("$19.99"));
        Button subscribe = activity.findViewById(R.id.new_user_pay_btn);
        assertTrue(subscribe.isEnabled());

        // Subscribing must end in the setup-failure toast, with the activity still open and
        // nothing purchased.
        subscribe.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.google_play_setup_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(PurchaseRules.isPurchased());
    }

    @Test
    public void promoCodeRedeemedInTheStoreIsReadBack() {
        // the store's account now holds the redeemed product (set by test code only)
        PaidAccountShadow.setOwnedPurchases("makeover_remove_ads");
        // The account already holds the product, yet the app does not know of it before the
        // broadcast; this shows the receiver is what triggers the read-back.
        assertFalse(PurchaseRules.isPurchased("makeover_remove_ads"));
        new PromoReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        idleUntil(() -> PurchaseRules.isPurchased("makeover_remove_ads"));
    }
}
