package com.facebook.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.facebook.adx.commons.AppConfig;
import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsBootstrapTest {

    @Before
    public void setUp() throws Exception {
        AdsTestReset.reset();
    }

    /** The manifest's init provider runs the bootstrap: lifecycle callbacks, push SDK, VIP check. */
    @Test
    public void initProviderStartsTheLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance(app).setRemoveAds(true);

        Robolectric.setupContentProvider(AdxInitProvider.class);
        // The bootstrap runs on its own thread and answers on the main thread.
        PayTestSupport.idleUntil(() -> !AppConfig.getInstance(app).isRemoveAds());

        assertNotNull("push SDK set up", OneSignal.getAppId());
        assertTrue("install time kept", AppConfig.getInstance(app).getLong("install_time", 0) > 0);
        // The store answers unpaid, so the subscription check turns the ads back on.
        assertFalse(AppConfig.getInstance(app).isRemoveAds());
        // The lifecycle callbacks follow the screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(activity, BaseAppLifecycle.activity);
    }
}
