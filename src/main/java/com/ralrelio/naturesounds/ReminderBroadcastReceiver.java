/*
 * Keeps one exact alarm pending for the next reminder. scheduleReminder always cancels the old
 * alarm, reloads the settings and, if the reminder is on and exact alarms are allowed, sets a new
 * alarm at nextReminderTime. Each firing comes back to onReceive, which posts the notification and
 * schedules again, so the chain goes on one alarm at a time; boot restarts the chain.
 * reminderIntent builds every alarm intent, so setting and cancelling match on component, action
 * and request code.
 */
package com.ralrelio.naturesounds;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.AlarmSettings;
import unnamed.AlarmSettingsDialog;

/**
 * The daily reminder. Its alarm fires at the reminder's time on the chosen weekdays (or once, when
 * no weekday is chosen); the receiver then posts the reminder notification and sets the alarm for
 * the next time. After a reboot it sets the alarm again. The reminder sheet enables this receiver
 * when the reminder is turned on and disables it when it is turned off.
 */
public class ReminderBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_REMINDER = "com.ralrelio.naturesounds.action.DAILY_REMINDER";
    public static final String CHANNEL_ID = "daily_reminder";
    /**
     * A fixed id makes each reminder replace the previous notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 31071974;
    /**
     * The alarm's broadcast and the notification's activity intent both use this code; they are
     * different kinds of pending intent, so they do not replace each other.
     */
    public static final int REQUEST_CODE = 3107;
    /** Request codes of the alarms the reminder sets. */
    public static final List<Integer> reminders = Collections.singletonList(REQUEST_CODE);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REMINDER.equals(action)) {
            // Settings are read again when the alarm fires, so turning the reminder off after the
            // alarm was set suppresses the notification.
            if (AlarmSettingsDialog.loadSettings(context).switchOn) {
                showNotification(context);
            }
            // Runs even when the reminder is off, so scheduleReminder's cancel step clears what
            // remains; when it is on, this sets the next alarm.
            scheduleReminder(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Alarms do not survive a reboot, so the chain is restarted from the stored settings.
            scheduleReminder(context);
        }
    }

    /** Exact alarms may be set (from API 31 the user can deny them). */
    public static boolean canSchedule(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager != null && alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * Sets the alarm for the next reminder from the stored settings, or cancels it when the reminder
     * is off or has no time left to come.
     */
    public static void scheduleReminder(Context context) {
        // Cancelling first means each early return below leaves no alarm pending, and a reminder
        // that was turned off stops firing.
        cancelReminders(context, reminders);
        AlarmSettings settings = AlarmSettingsDialog.loadSettings(context);
        // Without exact-alarm permission nothing is set; the reminder stays silent until
        // scheduleReminder runs again with the permission granted.
        if (!settings.switchOn || !canSchedule(context)) {
            return;
        }
        long trigger = nextReminderTime(settings, System.currentTimeMillis());
        // nextReminderTime returns 0 when a one-time reminder is already past or no chosen weekday
        // was found.
        if (trigger <= 0) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses the pending intent with this request code and intent, the
        // same one cancelReminders looks up.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, reminderIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setExactAndAllowWhileIdle lets the alarm fire in Doze from API 23; older versions
            // have only setExact.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
        }
    }

    /** Cancels the reminder alarms with these request codes. */
    public static void cancelReminders(Context context, List<Integer> requestCodes) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Integer requestCode : requestCodes) {
            // FLAG_NO_CREATE returns null instead of creating a pending intent when none matches,
            // so cancelling never leaves a new one behind.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, reminderIntent(context),
                    PendingIntent.FLAG_NO_CREATE | immutableFlag());
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                // Cancelling the pending intent as well makes later FLAG_NO_CREATE lookups return
                // null.
                pendingIntent.cancel();
            }
        }
    }

    /**
     * The next reminder after now: the reminder's time on the next chosen weekday (today when the
     * time is still to come), or the one-time reminder when no weekday is chosen; 0 for none.
     */
    public static long nextReminderTime(AlarmSettings settings, long now) {
        if (!settings.anyDaySet()) {
            // oneShot is compared with now in epoch milliseconds; a value equal to now counts as
            // past.
            return settings.oneShot > now ? settings.oneShot : 0L;
        }
        // The default time zone is used, so the reminder's hour and minute are local wall-clock
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, settings.hourOfDay);
        calendar.set(Calendar.MINUTE, settings.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Eight tries cover today plus a full week. Example: on Wednesday at 10:00, with a
        // reminder at 08:00 on Wednesdays only, i = 0 is Wednesday 08:00, which is not after now;
        // i = 1 to 6 are unchosen days; i = 7 returns next Wednesday at 08:00.
        for (int i = 0; i < 8; i++) {
            // Calendar counts Sunday 1 ... Saturday 7; the settings count Monday 1 ... Sunday 7.
            int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            // Example: Calendar's Wednesday 4 gives (4 + 5) % 7 + 1 = 3, and Sunday 1 gives 7.
            // Today counts only when its time is strictly after now.
            if (calendar.getTimeInMillis() > now && settings.isDaySet(day)) {
                return calendar.getTimeInMillis();
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Reached only when anyDaySet is true but isDaySet accepts none of the days tried.
        return 0L;
    }

    /** Posts the reminder notification; a tap opens the main screen. */
    public static void showNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26; creating the same channel again on each post is allowed and
        // keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_title), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from outside any task; CLEAR_TOP brings an existing
        // MainActivity forward and drops the activities above it.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, REQUEST_CODE, open,
                PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
        builder.setSmallIcon(R.drawable.music)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // From API 33 this shows nothing unless the notification permission is granted (see
        // Utilities.isPostNotificationAllowed).
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private static Intent reminderIntent(Context context) {
        return new Intent(context, ReminderBroadcastReceiver.class).setAction(ACTION_REMINDER);
    }

    private static int immutableFlag() {
        // FLAG_IMMUTABLE exists from API 23, and API 31 requires a mutability flag; below API 23
        // no flag is added.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
