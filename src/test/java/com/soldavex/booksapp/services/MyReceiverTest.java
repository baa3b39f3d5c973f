/*
 * Checks the reminder chain end to end. Starting Home schedules an alarm, and firing that alarm's
 * PendingIntent reaches the receiver once the main looper is idled. The receiver then posts one
 * notification, on a channel that exists, which opens Home.
 */
package com.soldavex.booksapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.soldavex.booksapp.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void dailyAlarmPostsReminderThatOpensHome() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Sends the PendingIntent of the first scheduled alarm, as the alarm going off would.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // From Android 8 on, a notification is posted only to a channel that exists.
        assertNotNull(notifications.getNotificationChannel(reminder.getChannelId()));
        assertEquals("Time to read", reminder.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped in the notification's content PendingIntent.
        assertEquals(HomeActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
