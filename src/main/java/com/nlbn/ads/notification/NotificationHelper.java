/*
 * Posts local notifications for three events: a timed reminder, a downloaded file and a
 * screenshot. Each event has its own fixed id, so a repeat of the same event replaces the earlier
 * notification instead of adding another. All three go through one shared path. That path creates
 * the channel on Android 8 and later and builds the tap action from the intent the host
 * application supplies.
 */
package com.nlbn.ads.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nlbn.ads.R;
import com.nlbn.ads.util.AdsApplication;

import java.io.File;

public class NotificationHelper {
    private static final String CHANNEL_ID = "ads_library_notification";
    private static NotificationHelper instance;

    /**
     * Lazily created singleton; synchronized so that concurrent first calls create only one
     * instance.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) instance = new NotificationHelper();
        return instance;
    }

    public void showAfter5MinNotification(Context context) {
        show(context, 1001, context.getString(R.string.ads_notification_after_5_min_title),
                context.getString(R.string.ads_notification_after_5_min_text));
    }

    public void showNewFileDownloadedNotification(Context context, String filePath) {
        // Only the last path segment is shown; for example, a path ending in /Download/report.pdf
        // shows report.pdf.
        show(context, 1002, context.getString(R.string.ads_notification_new_file_title), new File(filePath).getName());
    }

    public void showNewScreenshotNotification(Context context, String filePath) {
        show(context, 1003, context.getString(R.string.ads_notification_new_screenshot_title), new File(filePath).getName());
    }

    private void show(Context context, int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists does not add a second one, so repeating this on every call keeps a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.ads_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The application context must be an AdsApplication, or this cast throws
        // ClassCastException. The new-task flag is needed because a notification starts the
        // activity from outside any activity.
        Intent intent = ((AdsApplication) context.getApplicationContext()).getIntentOpenNotification()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps the three pending intents distinct.
        // FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
