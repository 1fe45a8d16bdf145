package com.bramerel.prettymakeup.beautyapp.makeover.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.AlarmReceiver;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity;
import com.meitu.library.application.BaseApplication;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Home's licence check, and the reminder home arms: alarm, notification, tap back to home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartHomeTest {

    private final Application app = BaseApplication.getApplication();

    @Test
    public void homeRefusesThisCopyAndCloses() {
        ActivityController<MakeupHomeActivity> controller = Robolectric.buildActivity(MakeupHomeActivity.class).create();
        assertEquals(app.getString(R.string.app_illegal), ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        // finished in onCreate, it is destroyed without being shown
        controller.destroy();
    }

    @Test
    public void reminderFiresANotificationWhoseTapOpensHome() throws Exception {
        // the reminder is armed behind the licence check, so it is armed here on the refused home
        MakeupHomeActivity home = Robolectric.buildActivity(MakeupHomeActivity.class).create().get();
        long now = System.currentTimeMillis();
        Method schedule = MakeupHomeActivity.class.getDeclaredMethod("scheduleNotification");
        schedule.setAccessible(true);
        schedule.invoke(home);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // a first launch is reminded ten minutes later
        long delay = alarm.getTriggerAtMs() - now;
        assertTrue("delay " + delay, delay >= 10 * 60_000L && delay < 11 * 60_000L);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.app_name), shadowOf(shown.get(0)).getContentTitle().toString());

        shown.get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeupHomeActivity.class.getName(), tapped.getComponent().getClassName());
        assertTrue(tapped.getBooleanExtra(MakeupHomeActivity.KEY_FROM_NOTIFICATION, false));
    }

    @Test
    public void alarmReceiverRestartsTheAppFromItsLauncher() {
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeupStartupActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
