/*
 * Starts the launcher's start screen under Robolectric and follows each Intent it starts from the
 * activity shadows, instead of letting real screens launch. A fresh install is expected to go
 * through the splash, the guide, two privacy screens and then home. Stored preferences that stand
 * for a finished first run should send the splash straight home, and an older stored version code
 * should send it back through the guide. Each screen in the chain is built from the Intent the
 * screen before it started, so the steps only work in this order. The last test reads back the
 * start-up tasks the Application ran before any test code.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.BuildConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupFeatureGuideActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ActivityGDPRNotify1;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ActivityGDPRNotify2;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GDPRConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.GdprStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.AppStartupManager;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.AppConfigInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.BaseInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.CoreSdkInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.DeviceInitTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.MykitCleanupTask;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.XlogInitTask;
import com.meitu.library.application.BaseApplication;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start path from the launcher, in the app's own Application (its start-up tasks run first): first run through
 * guide and privacy screens, later runs straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStartFlowTest {

    /**
     * Takes the next Intent the activity started from Robolectric's record. If the activity
     * started none, it fails with that activity's simple name, so a broken chain reports the step
     * where it stopped.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started from " + activity.getClass().getSimpleName(), intent);
        return intent;
    }

    @Test
    public void firstRunGoesSplashGuidePrivacyHome() {
        MakeupStartupActivity splash = Robolectric.buildActivity(MakeupStartupActivity.class).setup().get();
        // The guide is started for a result, and this request keeps the Intent that receiveResult
        // must be given later to match it.
        ShadowActivity.IntentForResult guideRequest = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(MakeupFeatureGuideActivity.class.getName(), guideRequest.intent.getComponent().getClassName());

        MakeupFeatureGuideActivity guide = Robolectric.buildActivity(MakeupFeatureGuideActivity.class, guideRequest.intent).setup().get();
        // Idling the main looper lets the guide's fragment attach and lay out before its skip
        // button is looked up. get(0) assumes that fragment is the first one in the list.
        shadowOf(Looper.getMainLooper()).idle();
        guide.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        // Delivers a cancel result matched to the guide request, as the finishing guide would. The
        // splash's next started screen is read only after this.
        shadowOf(splash).receiveResult(guideRequest.intent, Activity.RESULT_CANCELED, null);

        Intent protocolIntent = next(splash);
        assertEquals(ActivityGDPRNotify1.class.getName(), protocolIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        ActivityGDPRNotify1 protocol = Robolectric.buildActivity(ActivityGDPRNotify1.class, protocolIntent).setup().get();
        // The button on the first privacy screen is expected to start the second one.
        protocol.findViewById(R.id.gdprAlert1Btn).performClick();

        Intent consentIntent = next(protocol);
        assertEquals(ActivityGDPRNotify2.class.getName(), consentIntent.getComponent().getClassName());
        ActivityGDPRNotify2 consent = Robolectric.buildActivity(ActivityGDPRNotify2.class, consentIntent).setup().get();
        consent.findViewById(R.id.gdprAlert2BtnRight).performClick();
        // Accepting on the second screen should end at home, whose class name
        // ActivityNavigator.HOME holds as a string.
        assertEquals(ActivityNavigator.HOME, next(consent).getComponent().getClassName());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // what a finished first run leaves behind
        AppPreferences.getInstance().putInt("app_last_version_code", BuildConfig.VERSION_CODE);
        // The current build's version code is stored so this run does not count as an update. The
        // next test stores one less to get the opposite case.
        AppPreferences.setFeatureGuideShown(BaseApplication.getApplication(), true);
        GdprStatus.setChoiceMade(true);
        GDPRConfig.getInstance().setAgreed(true);

        MakeupStartupActivity splash = Robolectric.buildActivity(MakeupStartupActivity.class).setup().get();
        // Idles the main looper so any navigation the splash posted has run before its started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityNavigator.HOME, next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introNotShownSendsAnUpdatedInstallThroughTheGuide() {
        // A stored version one below the build's counts as an update. With the guide flag left
        // unset, the splash is expected to start the guide for a result, as it does on a first
        // run.
        AppPreferences.getInstance().putInt("app_last_version_code", BuildConfig.VERSION_CODE - 1);
        MakeupStartupActivity splash = Robolectric.buildActivity(MakeupStartupActivity.class).setup().get();
        assertEquals(MakeupFeatureGuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void appStartRunsEveryStartupTaskToItsEnd() {
        // The manager is the instance the Application filled while starting up. The test starts no
        // task itself, so every check reads work done before it ran.
        AppStartupManager manager = AppStartupManager.getInstance(BaseApplication.getApplication());
        // Only these five tasks are checked. A task added to start-up is not covered until it is
        // listed here.
        for (Class<? extends BaseInitTask> task : Arrays.asList(AppConfigInitTask.class, XlogInitTask.class,
                DeviceInitTask.class, MykitCleanupTask.class, CoreSdkInitTask.class)) {
            assertNotNull(task.getSimpleName(), manager.findTask(task));
            assertTrue(task.getSimpleName(), manager.isTaskFinished(task));
        }
        // the editor and camera block on this before they open
        manager.waitForTask(CoreSdkInitTask.class);
        // Any log under the tag "alpha" is treated as a failed task, and those logs are printed in
        // the failure message.
        assertTrue("a start-up task failed: " + ShadowLog.getLogsForTag("alpha"), ShadowLog.getLogsForTag("alpha").isEmpty());
    }
}
