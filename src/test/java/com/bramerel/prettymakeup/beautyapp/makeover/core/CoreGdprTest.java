/*
 * Drives the two privacy activities under Robolectric and checks the state GDPRConfig and
 * GdprStatus hold afterwards. The first screen loads a protocol handed to it in the intent and
 * only moves on to the consent screen, accepting nothing itself. On the second screen, agreeing
 * and declining both open the home activity; they differ in the agreed flag and accepted version
 * left behind. An accepted version of 0 is what a protocol not yet accepted reads as.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ActivityGDPRNotify1;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ActivityGDPRNotify2;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GDPRConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GdprStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolData;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolInfo;
import com.meitu.library.application.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy screens: protocol page, consent choice, and what the choice leaves for later starts. */
@RunWith(RobolectricTestRunner.class)
public class CoreGdprTest {

    @Before
    public void setUp() {
        // Set before each test so every case starts with GDPR handling enabled.
        GdprStatus.setAllEnabled(true);
    }

    @Test
    public void protocolPageShowsTheSplashProtocolThenAsksForConsent() {
        ProtocolInfo info = new ProtocolInfo();
        info.setVersion(GDPRConfig.LOCAL_VERSION);
        // The content is the local text format filled in with the language code en, which the
        // loaded URL below must carry.
        info.setContent(String.format(GDPRConfig.LOCAL_TEXT_FORMAT, "en"));
        ProtocolData data = new ProtocolData();
        data.setType(1);
        data.setInfo(info);
        Intent intent = new Intent(BaseApplication.getApplication(), ActivityGDPRNotify1.class)
                .putExtra(ActivityNavigator.EXTRA_PROTOCOL_DATA, data);

        ActivityGDPRNotify1 protocol = Robolectric.buildActivity(ActivityGDPRNotify1.class, intent).setup().get();
        WebView web = protocol.findViewById(R.id.webview);
        // The web view must have loaded the en page, showing that the language code reached the
        // URL.
        assertEquals("http://privacy.example/en/privacy-policy/", shadowOf(web).getLastLoadedUrl());

        protocol.findViewById(R.id.gdprAlert1Btn).performClick();
        Intent next = shadowOf(protocol).getNextStartedActivity();
        assertEquals(ActivityGDPRNotify2.class.getName(), next.getComponent().getClassName());
        // The protocol screen finishes itself as it starts the consent screen.
        assertTrue(protocol.isFinishing());
        // not agreed yet: the protocol is not accepted by this screen alone
        assertEquals(0, GDPRConfig.getInstance().getAcceptedVersion());
    }

    @Test
    public void agreeingAcceptsTheProtocolAndGoesHome() {
        ActivityGDPRNotify2 consent = Robolectric.buildActivity(ActivityGDPRNotify2.class).setup().get();
        // Back is swallowed on the consent screen: the activity stays open until one of its
        // buttons is pressed.
        consent.onBackPressed();
        assertFalse(consent.isFinishing());

        // The right button agrees: it sets agreed, marks the choice made and copies the latest
        // version into the accepted version.
        consent.findViewById(R.id.gdprAlert2BtnRight).performClick();
        assertEquals(ActivityNavigator.HOME, shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GDPRConfig.getInstance().isAgreed());
        assertTrue(GdprStatus.isChoiceMade());
        assertEquals(GDPRConfig.getInstance().getLatestVersion(), GDPRConfig.getInstance().getAcceptedVersion());
        // Once the accepted version equals the latest one, shouldShowConsent reports false, here
        // with a null argument.
        assertFalse(GDPRConfig.getInstance().shouldShowConsent(null));
    }

    @Test
    public void decliningLeavesTheProtocolToBeAskedAgain() {
        ActivityGDPRNotify2 consent = Robolectric.buildActivity(ActivityGDPRNotify2.class).setup().get();
        // The left button declines: the choice counts as made, but agreed stays false and the
        // accepted version stays 0, so consent can be asked again.
        consent.findViewById(R.id.gdprAlert2BtnLeft).performClick();
        assertEquals(ActivityNavigator.HOME, shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GDPRConfig.getInstance().isAgreed());
        assertTrue(GdprStatus.isChoiceMade());
        assertEquals(0, GDPRConfig.getInstance().getAcceptedVersion());
    }
}
