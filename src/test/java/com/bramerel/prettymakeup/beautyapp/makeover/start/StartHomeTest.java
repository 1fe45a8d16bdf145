/*
 * Drives the home screen under Robolectric and checks what it leaves behind. Created alone, home
 * shows the app_illegal toast and finishes. Its private reminder method, called by reflection,
 * arms an alarm; firing the alarm posts a notification, and tapping it reopens home flagged as
 * coming from the notification. The banner test rebuilds home's layout in a plain
 * FragmentActivity, loads banners from LocalApiServer, and checks that the pager fills and turns
 * by itself. AlarmReceiver is tested on its own.
 */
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
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.AlarmReceiver;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BannerManager;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.BannerPagerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.makeup.library.http.server.LocalApiServer;
import com.meitu.library.application.BaseApplication;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Home's licence check, and what home runs behind it: the server's banners, the reminder (alarm, notification, tap). */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    /**
     * The alarm, notification and started-activity shadows are all read from this object, so they
     * see what home and AlarmReceiver did through the same application.
     */
    private final Application app = BaseApplication.getApplication();

    @Test
    public void homeRefusesThisCopyAndCloses() {
        // create() alone is enough because the check runs in onCreate, so the toast and the
        // finishing state are already visible without start or resume.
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
        // Taken before the call, so the measured delay is never shorter than the real one; the 10
        // to 11 minute window leaves a minute for the time spent in between.
        long now = System.currentTimeMillis();
        // scheduleNotification is private, so it is looked up and made accessible before it is
        // invoked on the refused home.
        Method schedule = MakeupHomeActivity.class.getDeclaredMethod("scheduleNotification");
        schedule.setAccessible(true);
        schedule.invoke(home);

        // The earliest alarm on the app's AlarmManager is taken as the reminder; if something else
        // had armed an earlier alarm, the delay check would read that one instead.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // a first launch is reminded ten minutes later
        long delay = alarm.getTriggerAtMs() - now;
        assertTrue("delay " + delay, delay >= 10 * 60_000L && delay < 11 * 60_000L);

        // Sending the alarm's PendingIntent delivers its broadcast, and idling the main looper
        // lets the receiver post before the notifications are read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.app_name), shadowOf(shown.get(0)).getContentTitle().toString());

        // The tap is simulated by sending the notification's content intent; the activity it
        // starts is read back from the application's shadow.
        shown.get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeupHomeActivity.class.getName(), tapped.getComponent().getClassName());
        // The extra defaults to false when it is missing, so this passes only if the intent
        // carries it set to true.
        assertTrue(tapped.getBooleanExtra(MakeupHomeActivity.KEY_FROM_NOTIFICATION, false));
    }

    @Test
    public void serverBannersFillHomesPagerAndTurnByThemselves() throws Exception {
        // home's own banner views, built as home builds them (home itself refuses this copy)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inflating activity_main gives the pager and the dot row the same ids and types as on
        // home.
        host.setContentView(R.layout.activity_main);
        ViewPager pager = host.findViewById(R.id.vp_home_banner);
        BannerPagerAdapter adapter = new BannerPagerAdapter(host.getSupportFragmentManager());
        BannerManager banners = new BannerManager(pager, adapter, host.findViewById(R.id.rv_point));
        // stop sits in finally, so a load that throws or never fills the adapter still shuts the
        // server down before the assertions run.
        LocalApiServer.start(0);
        try {
            banners.loadBanners();
            // Waits until the adapter has at least one page, since the load finishes after
            // loadBanners returns.
            PayTestSupport.idleUntil(() -> adapter.getCount() > 0);
        } finally {
            LocalApiServer.stop();
        }
        assertEquals(2, adapter.getCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.rv_point).getVisibility());

        // Resuming auto-scroll and advancing the main looper four seconds moves the pager from
        // page 0 to page 1; pauseAutoScroll then stops any further turns.
        banners.resumeAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
        banners.pauseAutoScroll();
    }

    @Test
    public void alarmReceiverRestartsTheAppFromItsLauncher() {
        // The receiver is called directly with the app context, not through a broadcast, so its
        // restart intent is the next activity the app starts.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeupStartupActivity.class.getName(), restart.getComponent().getClassName());
        // The bit test requires FLAG_ACTIVITY_CLEAR_TASK and allows other flags to be set as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
