/*
 * Robolectric tests of how a data push becomes a notification and what tapping it opens. setUp
 * sets a single running task with the home screen on top. push feeds a title, body and optional
 * link to MyFirebaseMessagingService and returns the last notification posted. tap fires the
 * notification's content intent, runs the main looper and returns the activity that was started.
 * The tests cover a web link opening WebActivity with the URL, app links resolving to the screen
 * registered for them, and a push with no link opening home.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.WebActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayActivity;
import com.go.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsPushTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app is in the foreground.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MakeupHomeActivity.class);
        task.baseActivity = task.topActivity;
        // The activity manager is shown exactly this one task list, so the home activity is both
        // top and base.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Notification push(String title, String body, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        // With no link, the "link" key is left out entirely, not sent empty.
        if (link != null) {
            data.put("link", link);
        }
        // Each call builds and creates a new service instance, then hands it one message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the newest notification, so earlier pushes in the same test do not affect the
        // result. An empty list throws.
        return posted.get(posted.size() - 1);
    }

    private Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Idling the main looper lets anything the sent intent posts run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void webLinkShowsNotificationAndOpensThePage() throws Exception {
        Notification notification = push("Sale", "Half price today", "https://shop.example/sale");
        assertEquals("Sale", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Half price today", notification.extras.getString(NotificationCompat.EXTRA_TEXT));

        Intent opened = tap(notification);
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop.example/sale", opened.getStringExtra("url"));
    }

    /** The screen the system starts for what a tap sent. */
    private String screenFor(Intent intent) {
        // MATCH_DEFAULT_ONLY matches only activities with the DEFAULT category, the same ones
        // startActivity can reach for an implicit intent.
        ResolveInfo screen = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return screen == null ? null : screen.activityInfo.name;
    }

    @Test
    public void appLinkOpensTheScreenThatHandlesIt() throws Exception {
        Intent opened = tap(push("New filter", "Try it", "airbrush://selfie_filter?filter=101"));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("airbrush://selfie_filter?filter=101", opened.getDataString());
        // The intent is limited to the app's own package, so only its activities can take the
        // link.
        assertEquals(app.getPackageName(), opened.getPackage());
        assertEquals(MakeupCameraActivity.class.getName(), screenFor(opened));
        // A second push in the same test. push returns the newest notification, so this checks the
        // membership link and not the first one.
        assertEquals(PayActivity.class.getName(), screenFor(tap(push("VIP", "Join", "airbrush://membership?from_type=homepage"))));
    }

    @Test
    public void noLinkOpensHome() throws Exception {
        Intent opened = tap(push("Hello", "Come back", null));
        // With no link, the tap names the home activity directly.
        assertEquals(MakeupHomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
