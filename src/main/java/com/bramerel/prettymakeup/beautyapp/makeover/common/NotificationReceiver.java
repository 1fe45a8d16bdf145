/*
 * Handles the push broadcast action by posting one notification that opens MakeupHomeActivity with
 * EXTRA_FROM_NOTIFICATION set to true. The title is the app name and the text is one of three
 * strings picked at random. On Android O and later it creates the
 * "default_notification_channel_id" channel before posting.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String logTag = NotificationReceiver.class.getName();
    public static final String PUSH_ACTION = "com.bramerel.prettymakeup.beautyapp.makeover.PushNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, or with no action, are ignored.
        if (PUSH_ACTION.equals(intent.getAction())) {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // If the notification service is unavailable, nothing is posted.
            if (notificationManager == null) {
                return;
            }

            NotificationCompat.Builder pushNotificationBuilder
                    = new NotificationCompat.Builder(context, "default_notification_channel_id");
            Intent notificationIntent = new Intent(context, MakeupHomeActivity.class);
            notificationIntent.putExtra(
                    "EXTRA_FROM_NOTIFICATION", true);

            Random random = new Random();
            // nextInt(3) yields 0, 1 or 2, and each value selects one string, so the initial value
            // of content is always overwritten.
            int index = random.nextInt(3);
            int content = R.string.notification_content1;
            if (index == 0) {
                content = R.string.notification_content1;
            } else if (index == 1) {
                content = R.string.notification_content2;
            } else {
                content = R.string.notification_content3;
            }

            pushNotificationBuilder.setContentTitle((CharSequence) context.getString(R.string.app_name))
                    .setContentText((CharSequence) context.getString(content))
                    .setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, 0))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setPriority(2)
                    .setSmallIcon(R.drawable.ic_push_lollipop);

            // Creating a channel with an id that already exists does not add a duplicate, so this
            // is safe to repeat on every broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel
                        = new NotificationChannel("default_notification_channel_id",
                        "airbrush", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The id is the current time in milliseconds truncated to int, so successive
            // notifications get different ids and do not replace each other unless posted in the
            // same millisecond.
            notificationManager.notify((int) System.currentTimeMillis(),
                    pushNotificationBuilder.build());
        }
    }

    private Intent buildHomeIntent(Context context) {
        Intent intent = new Intent(context, MakeupHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
