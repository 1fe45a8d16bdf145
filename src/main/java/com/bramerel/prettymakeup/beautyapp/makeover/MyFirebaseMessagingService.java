/*
 * Turns each incoming push message whose E() map has entries into a system notification.
 * onMessageReceived logs every key and value, then passes the map to showNotification.
 * showNotification reads the "link", "title" and "body" entries and wraps a broadcast to
 * FirebaseNotificationReceiver in a PendingIntent. It then posts the notification on one fixed
 * channel. The static counter notificationId is shared by all messages and gives each one its own
 * request code and notification id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.go.firebase.messaging.FirebaseMessagingService;
import com.go.firebase.messaging.RemoteMessage;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.FirebaseNotificationReceiver;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Incremented before each use, so the first notification gets id and request code 2, the next
     * 3, and so on. It starts again at 1 whenever the process restarts.
     */
    private static int notificationId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // An empty map produces neither log lines nor a notification.
        if (remoteMessage.E().size() > 0) {
            for (String key : remoteMessage.E().keySet()) {
                LogUtil.log("dana", " remoteMessage : key = " + key + "  value = " + remoteMessage.E().get(key));
            }
            showNotification(remoteMessage.E());
        }
    }

    private void showNotification(Map<String, String> data) {
        String link = data.get("link");
        Intent intent = new Intent(this, FirebaseNotificationReceiver.class);
        if (!TextUtils.isEmpty(link)) {
            intent.putExtra("link", link);
        }
        intent.setAction("com.bramerel.prettymakeup.beautyapp.makeover.FirebaseNotificationReceiver" );
        // The request code changes on every call because PendingIntents whose Intents match apart
        // from extras are shared. With FLAG_UPDATE_CURRENT, a shared one would have its link
        // overwritten by the newest message.
        PendingIntent intentPush = PendingIntent.getBroadcast(this, ++notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = data.get("title");
        String desc = data.get("body");
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default_notification_channel_id")
                .setSmallIcon(R.drawable.ic_push_lollipop)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(intentPush);

        // A missing or empty title or body falls back to a fixed placeholder text.
        notificationBuilder.setContentTitle(TextUtils.isEmpty(title) ? "AirBrush" : title);
        notificationBuilder.setContentText(TextUtils.isEmpty(desc) ? "AirBrush" : desc);

        if (intentPush != null) {
            notificationBuilder.setContentIntent(intentPush);
        }

        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. Creating a channel whose id already exists
        // adds no second channel, so repeating this for every message is fine.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && notifyManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("default_notification_channel_id", "airbrush", NotificationManager.IMPORTANCE_DEFAULT);
            notifyManager.createNotificationChannel(notificationChannel);
        }
        if (notifyManager != null) {
            notifyManager.notify(notificationId, notificationBuilder.build());
        }
    }
}
