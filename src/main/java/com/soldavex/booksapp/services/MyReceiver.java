/*
 * Runs for each alarm broadcast. On Android 8.0 and later it first makes sure the channel exists;
 * creating a channel that already exists only updates its name. It then posts a notification that
 * opens HomeActivity and disappears when tapped. The notification id is always 1, so a new
 * reminder replaces an unread one instead of stacking.
 */
package com.soldavex.booksapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.soldavex.booksapp.activities.HomeActivity;

import islamicbooks.tafsiribnkathir.english.R;

/**
 * Receives the daily alarm set by HomeActivity and posts the reading reminder.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and on those versions a notification
        // without one isn't shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent each time and refreshes
        // its extras.
        PendingIntent openHome = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openHome)
                .setAutoCancel(true);
        manager.notify(1, builder.build());
    }
}
