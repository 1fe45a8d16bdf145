/*
 * Starts MakeupStartupActivity through Robolectric while LocalApiServer runs, as a fresh install
 * would, and waits until three results are in: the splash ad URL, the subscription products and
 * the in-app SKUs. It then checks that each of them came from the server. The wait follows the
 * pattern used in the other tests: a short sleep, then idling the main looper, for up to ten
 * seconds.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http;

import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.http.server.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash, started as a new user would with the server up, keeps the server's splash ad, its
 * subscription products and its in-app SKUs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSplashTest {

    @Before
    public void setUp() throws Exception {
        LocalApiServer.start(0);
    }

    @After
    public void tearDown() {
        LocalApiServer.stop();
    }

    @Test
    public void splashKeepsTheServersAdProductsAndSkus() throws Exception {
        MakeupStartupActivity splash = Robolectric.buildActivity(MakeupStartupActivity.class).setup().get();
        // The saved splash ad URL is stored per language, so the key is built from the activity's
        // language code.
        String key = "splash_ad_url" + LanguageUtil.getLanguageCode(splash);

        long end = System.currentTimeMillis() + 10_000;
        // The loop continues while any one of the three results is still missing. After the
        // deadline it stops, and the asserts below report whichever result never arrived.
        while ((AppPreferences.getInstance().getString(key, "").isEmpty()
                || !PurchaseManager.isProductInfosLoaded() || PurchaseManager.getSkuMap().isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The stored URL must be the server's own splash image path under its base URL.
        assertEquals(LocalApiServer.baseUrl() + "/files/splash_ad.png", AppPreferences.getInstance().getString(key, ""));
        assertEquals("makeover_vip_year", PurchaseManager.getProductInfos().getYearProductId());
        assertTrue(PurchaseManager.getSkuMap().containsKey("remove_ads"));
    }
}
