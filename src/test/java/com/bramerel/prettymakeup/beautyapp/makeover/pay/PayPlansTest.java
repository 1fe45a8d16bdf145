/*
 * Checks the subscription plan picker fragment hosted alone in a bare activity. setUp resets the
 * billing account so it owns nothing, loads products from the local server until the yearly price
 * is known, then adds the picker and drains the main looper. The first test reads the three plan
 * prices and the default yearly choice, then taps subscribe; this ends in the store setup failure
 * toast while the host stays open. The second test checks that a Brazilian Portuguese locale
 * preselects the three-month plan instead.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The plan picker on its own: store prices, the preselected plan by country, and a purchase that is not bought. */
@RunWith(RobolectricTestRunner.class)
public class PayPlansTest {

    private AppCompatActivity host;
    private SubscribeGroupComponent plans;

    @Before
    public void setUp() throws Exception {
        // The account is reset first, so the picker is built for a user who owns nothing.
        PayTestSupport.newUser();
        // This runs before the fragment is added, so the picker's view is created after the yearly
        // price has arrived.
        PayTestSupport.loadProductsAsStartupDoes();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        plans = new SubscribeGroupComponent();
        // commitNow attaches the fragment synchronously, so requireView works at once; the idle
        // that follows runs whatever its views posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plans).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    /**
     * Casts to TextView, so an id that names another kind of view throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) plans.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void plansShowStorePricesAndSubscribeEndsNotBought() {
        assertEquals(View.VISIBLE, plans.requireView().findViewById(R.id.subscribe_items_layout).getVisibility());
        // contains rather than equals lets the label carry wording around the store price.
        assertTrue(text(R.id.subscribe_1_month_tv).contains("$4.99"));
        assertTrue(text(R.id.subscribe_3_month_tv).contains("$9.99"));
        assertTrue(text(R.id.subscribe_12_month_tv).contains("$19.99"));
        assertTrue(((CheckBox) plans.requireView().findViewById(R.id.subscribe_12_month_cb)).isChecked());

        View subscribe = plans.requireView().findViewById(R.id.subscribe_btn);
        assertTrue(subscribe.isEnabled());
        // Without this wait the fast-tap guard could drop the click; no toast would come and
        // idleUntil would fail after its 20 s limit.
        PayTestSupport.waitPastClickGuard();
        subscribe.performClick();
        // The purchase result comes back asynchronously, so the looper runs until a toast exists
        // rather than being idled once.
        PayTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.google_play_setup_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void brazilPreselectsThreeMonths() {
        // The qualifiers apply to this test's setUp too, so the picker is built under the pt-BR
        // locale.
        assertTrue(((CheckBox) plans.requireView().findViewById(R.id.subscribe_3_month_cb)).isChecked());
        assertFalse(((CheckBox) plans.requireView().findViewById(R.id.subscribe_12_month_cb)).isChecked());
    }
}
