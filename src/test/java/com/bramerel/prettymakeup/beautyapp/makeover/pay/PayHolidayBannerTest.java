package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The promotion banner: its sale text from the promotion's plans, the countdown in the last week, and close. */
@RunWith(RobolectricTestRunner.class)
public class PayHolidayBannerTest {

    @After
    public void tearDown() {
        PurchaseManager.setProductInfos(null);
    }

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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = banner.requireView();
        String off = ((TextView) root.findViewById(R.id.holiday_banner_off_tv)).getText().toString();
        assertEquals(host.getString(R.string.holiday_subscription_sale_up_to, "50%"), off);
        TextView endTimes = root.findViewById(R.id.holiday_banner_end_times_tv);
        assertEquals(View.VISIBLE, endTimes.getVisibility());
        assertTrue(endTimes.getText().toString().startsWith("3 "));

        root.findViewById(R.id.holiday_banner_cancel_rl).performClick();
        assertTrue(host.isFinishing());
    }
}
