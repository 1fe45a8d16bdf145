/*
 * Drives BusinessRequests against LocalApiServer, which is started before each test and stopped
 * after it, with one test per endpoint family and one more with the server gone. Each request
 * reports into an Answer. Its await pumps the Robolectric main looper until the callback fires and
 * then requires that the callback ran on the main looper. Several tests send all their requests
 * before awaiting any of them, so the answers may arrive in any order. The failure test aims the
 * request base URL at the stopped server through a system property and re-runs
 * BusinessRequests.init, then restores both in a finally block.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http;

import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdIds;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureLab;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.IAPInfoResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.InAppPurchaseInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseResult;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigData;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolData;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.server.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BusinessRequests against the local server stand-in: one request per endpoint family, and the
 * failure path with no server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    /** Records the one answer a request gets. */
    private static class Answer<T> extends DataModelCallback<T> {
        /**
         * Set by the first callback and polled by await. The fields are written in onResult and
         * read back on the test thread.
         */
        boolean done;
        boolean success;
        String code;
        DataModel<T> model;
        Looper looper;

        @Override
        public void onResult(boolean success, String code, String message, DataModel<T> model) {
            this.done = true;
            this.success = success;
            this.code = code;
            this.model = model;
            // myLooper is the calling thread's looper, or null on a thread without one, so the
            // assertSame in await fails if onResult ran anywhere but the main thread.
            this.looper = Looper.myLooper();
        }

        Answer<T> await() throws InterruptedException {
            // Ten-second deadline. Each pass sleeps 5 ms so network work can progress, then idles
            // the paused main looper so that a callback posted to it actually runs.
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Reaching the deadline with no callback fails here with "no answer" instead of
            // hanging the run.
            assertTrue("no answer", done);
            assertSame(Looper.getMainLooper(), looper);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        LocalApiServer.start(0);
    }

    @After
    public void tearDown() {
        // Stopping after each test keeps one test's server from answering the next test's
        // requests.
        LocalApiServer.stop();
    }

    @Test
    public void filterConfigListsPacksWhoseFiltersDownloadAsZips() throws Exception {
        Answer<FilterConfigData> answer = new Answer<>();
        BusinessRequests.fetchFilterConfig(answer);
        answer.await();

        assertTrue(answer.success);
        FilterGroup first = answer.model.data.getPackFilterInfos().get(0);
        assertEquals("new", first.getFilterType());
        String zipUrl = first.getFilterInfos().get(0).getUrl();
        // The filter URL must point back at this server's base URL, so the download below is
        // served by it.
        assertTrue(zipUrl, zipUrl.startsWith(LocalApiServer.baseUrl()));
        try (InputStream in = new URL(zipUrl).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry = zip.getNextEntry();
            // The first zip entry is drawArray.plist, the same file name that the repository's
            // filter config paths end in.
            assertEquals("drawArray.plist", entry.getName());
        }
    }

    @Test
    public void advertsAreAnsweredPerSlotAndPerMaterial() throws Exception {
        Answer<AdvertInfos> splash = new Answer<>();
        BusinessRequests.fetchSplashAd(splash, false);
        Answer<AdvertInfos> banners = new Answer<>();
        BusinessRequests.fetchAdverts(banners, false, AdIds.AppHomepage);
        Answer<AdvertInfos> material = new Answer<>();
        BusinessRequests.fetchAdvertsByMaterial(material, 4001);

        // The three requests were already sent before this first await, so they are in flight
        // together. They are only awaited one after another.
        assertEquals(AdIds.SplashScreen.getAdId(), splash.await().model.data.getAdInfos().get(0).getAdId());
        // The homepage slot answers with two adverts.
        assertEquals(2, banners.await().model.data.getAdInfos().size());
        assertEquals(AdIds.SSPagePlaceholder.getAdId(), material.await().model.data.getAdInfos().get(0).getAdId());
    }

    @Test
    public void productsAndSkusParse() throws Exception {
        Answer<ProductInfos> products = new Answer<>();
        BusinessRequests.fetchSubscriptionProducts(products);
        Answer<InAppPurchaseInfos> skus = new Answer<>();
        BusinessRequests.fetchInAppProducts(skus);

        // The yearly subscription product id is the same one the splash test expects
        // PurchaseManager to keep.
        assertEquals("makeover_vip_year", products.await().model.data.productInfo.year.productId);
        assertFalse(skus.await().model.data.getSkuList().isEmpty());
    }

    @Test
    public void featureLabIsOpen() throws Exception {
        Answer<FeatureLab> lab = new Answer<>();
        BusinessRequests.fetchFeatureLab(lab);

        assertTrue(lab.await().model.data.isFeatureLabOpen());
    }

    @Test
    public void protocolNewerThanTheAppsIsAnUpdate() throws Exception {
        Answer<ProtocolData> protocol = new Answer<>();
        BusinessRequests.fetchProtocol(0, protocol);

        ProtocolData data = protocol.await().model.data;
        assertTrue(data.hasUpdate());
        assertEquals(1, data.getVersion());
    }

    @Test
    public void reportsAreKeptAndPurchaseChecksRefused() throws Exception {
        Answer<ReportPurchaseResult> report = new Answer<>();
        BusinessRequests.reportPurchase("makeover_unlock_all", "GPA.1", "token-1", 0L, report);
        Answer<IAPInfoResult> check = new Answer<>();
        BusinessRequests.checkPurchase(1, "makeover_unlock_all", "token-1", check);
        BusinessRequests.reportAdImpressions(Collections.singletonList(LocalApiServer.baseUrl() + "/ad/report?materialId=4001"));

        report.await();
        // The check must come back with a payment status other than 1.
        assertNotEquals(1, check.await().model.data.getPaymentStatus());
        // the server keeps every report of the run (other tests' too)
        assertTrue(LocalApiServer.reports("/iap/android/reportGoogleIapInfo").stream()
                .anyMatch(r -> "GPA.1".equals(r.params.get("orderId"))));
        // The ad impression report has no callback, so the test polls PayTestSupport.idleUntil
        // until the server has recorded a report that carries materialId 4001.
        PayTestSupport.idleUntil(() -> LocalApiServer.reports("/ad/report").stream()
                .anyMatch(r -> "4001".equals(r.params.get("materialId"))));
    }

    @Test
    public void noServerGivesTheFailureCallback() throws Exception {
        // The running server's URL is kept, then the server is stopped, so requests sent to that
        // address find nothing listening.
        String closed = LocalApiServer.baseUrl();
        LocalApiServer.stop();
        // The base URL property is set to the closed address and init is re-run, so the fetch
        // below is sent there.
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, closed);
        try {
            BusinessRequests.init();
            Answer<FeatureLab> lab = new Answer<>();
            BusinessRequests.fetchFeatureLab(lab);

            assertFalse(lab.await().success);
            assertNotEquals(NetConstants.SUCCESS_CODE, lab.code);
            // On failure the callback still receives a model, but its data is null. A null model
            // itself would throw on this line.
            assertNull(lab.model.data);
        } finally {
            // Clearing the property and re-running init keeps later tests from being left aimed at
            // the closed address.
            System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
            BusinessRequests.init();
        }
    }
}
