/*
 * Puts a JSON product answer through Gson, ProductInfos.makeData() and
 * PurchaseManager.setProductInfos, then shows the holiday banner and reads its text views. The
 * banner appears either as a fragment on a bare host or inside PayActivity. Promotion times are in
 * seconds, with currentTimestamp 0. In that setting, end is also how long the promotion has left.
 * tearDown clears the product info so one test's promotion cannot reach another test.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayBannerComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The promotion banner: its title, its sale text from the promotion's plans, the countdown in the last week with its day word, and close. */
@RunWith(RobolectricTestRunner.class)
public class PayHolidayBannerTest {

    @After
    public void tearDown() {
        // Product info is set through a static call on PurchaseManager, so it is reset after each
        // test.
        PurchaseManager.setProductInfos(null);
    }

    /**
     * end is 3*24*3600 - 600 = 258,600 s, ten minutes short of three days, and the banner must say
     * "3 days left", so partial days count up. The promotion's plans carry discounts of 30 and 50,
     * while the outer year plan carries 0. The sale text must use the largest, "50%".
     */
    @Test
    public void promotionBannerShowsLargestDiscountAndCountdownAndCloses() {
        // the server's product answer during a promotion ending in a little under three days
        String json = "{\"productInfo\":{\"year\":{\"discount\":0,\"productId\":\"makeover_vip_year\"}},"
                + "\"activityInfo\":{\"name\":\"spring\",\"start\":0,\"end\":" + (3 * 24 * 3600 - 600) + ",\"currentTimestamp\":0,"
                + "\"productInfo\":{\"three_months\":{\"discount\":30,\"productId\":\"makeover_vip_three_months\"},"
                + "\"year\":{\"discount\":50,\"productId\":\"makeover_vip_year\"}}}}";
        PurchaseManager.setProductInfos(new Gson().fromJson(json, ProductInfos.class).makeData());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HolidayBannerComponent banner = new HolidayBannerComponent();
        Bundle args = new Bundle();
        args.putSerializable("purchase_type", PurchaseInfo.PurchaseType.EDIT);
        banner.setArguments(args);
        // commitNow attaches the banner at once inside android.R.id.content; it reads the
        // "purchase_type" argument set just above.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = banner.requireView();
        String off = ((TextView) root.findViewById(R.id.holiday_banner_off_tv)).getText().toString();
        assertEquals(host.getString(R.string.holiday_subscription_sale_up_to, "50%"), off);
        TextView endTimes = root.findViewById(R.id.holiday_banner_end_times_tv);
        assertEquals(View.VISIBLE, endTimes.getVisibility());
        assertTrue(endTimes.getText().toString(), endTimes.getText().toString().startsWith("3 days left, ends "));

        // The banner's cancel control finishes the host activity.
        root.findViewById(R.id.holiday_banner_cancel_rl).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void payScreenFromSettingsShowsPlainTitleAndOneDayLeft() {
        // the server's product answer during a promotion that ends in under a day
        String json = "{\"productInfo\":{\"year\":{\"discount\":0,\"productId\":\"makeover_vip_year\"}},"
                + "\"activityInfo\":{\"name\":\"spring\",\"start\":0,\"end\":" + (20 * 3600) + ",\"currentTimestamp\":0,"
                + "\"productInfo\":{\"year\":{\"discount\":65,\"productId\":\"makeover_vip_year\"}}}}";
        PurchaseManager.setProductInfos(new Gson().fromJson(json, ProductInfos.class).makeData());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("purchase_type", PurchaseInfo.PurchaseType.SETTINGS_BANNER);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened from the settings banner, the screen shows this fixed title instead of a
        // promotion title.
        assertEquals("Unlock all premium features",
                ((TextView) pay.findViewById(R.id.holiday_banner_title_tv)).getText().toString());
        String endTimes = ((TextView) pay.findViewById(R.id.holiday_banner_end_times_tv)).getText().toString();
        assertTrue(endTimes, endTimes.startsWith("1 day left, ends "));
    }
}
