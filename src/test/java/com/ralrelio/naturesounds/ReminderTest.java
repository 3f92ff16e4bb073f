/*
 * Checks the main screen's reminder sheet end to end: it sets a time and days, saves, and then
 * reads the alarm the app scheduled, the notification posted when that alarm fires, and the
 * sheet's state on reopening. Every test begins from a fixed point, the next Tuesday noon, reached
 * by advancing the shadow clock, so the expected trigger times follow from the weekday offsets in
 * at0730. Setup grants notifications and exact alarms; the last test takes the notification
 * permission away again before the screen starts.
 */
package com.ralrelio.naturesounds;

import static com.ralrelio.naturesounds.MainSupport.idle;
import static com.ralrelio.naturesounds.MainSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import unnamed.AlarmSettingsDialog;
import unnamed.TimePickerDialog;

// The reminder's times come from System.currentTimeMillis: the app's classes are instrumented so that
// they read Robolectric's clock, which the tests move.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.ralrelio.naturesounds", "unnamed"})
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The time the tests start at: a Tuesday, 12:00. */
    private Calendar tuesdayNoon;

    @Before
    public void startOnATuesdayNoon() {
        // Starts from today's date at 12:00:00.000 in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ShadowSystem.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps a day at a time until it is a Tuesday strictly later than now, at most seven
        // steps: on a Tuesday at 15:00 today's noon has passed, so it moves a full week on; on a
        // Tuesday at 09:00 it stays on today.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY || calendar.getTimeInMillis() <= ShadowSystem.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The shadow clock is moved forward to that noon, which is why the loop only accepts a
        // time after now.
        ShadowSystemClock.advanceBy(Duration.ofMillis(calendar.getTimeInMillis() - ShadowSystem.currentTimeMillis()));
        tuesdayNoon = calendar;
        // Granted here so switching the reminder on does not meet the permission dialog, and the
        // app may set exact alarms.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** The day of the test's week (0 its Tuesday) at 07:30. */
    private long at0730(int daysAfterTuesday) {
        // Works on a clone so tuesdayNoon stays fixed; seconds and milliseconds are already zero
        // from setup. With Tuesday as 0, 2 is Thursday and 6 the next Monday.
        Calendar calendar = (Calendar) tuesdayNoon.clone();
        calendar.add(Calendar.DAY_OF_YEAR, daysAfterTuesday);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 30);
        return calendar.getTimeInMillis();
    }

    private static AlarmSettingsDialog openReminder(MainActivity activity) {
        activity.findViewById(R.id.bSetTimer).performClick();
        idle();
        assertTrue(activity.alarmDialog.isShowing());
        return activity.alarmDialog;
    }

    private static void click(AlarmSettingsDialog sheet, int id) {
        sheet.findViewById(id).performClick();
        idle();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Sets 07:30 on Monday and Thursday, turned on, and saves. */
    private void saveMondayAndThursdayAt0730(MainActivity activity) {
        AlarmSettingsDialog sheet = openReminder(activity);
        // The switch is clicked first, turning the reminder on; timeLabel then opens the time
        // picker.
        click(sheet, R.id.settingsSwitch);
        click(sheet, R.id.timeLabel);
        // The picker is the latest dialog shown; its OK writes 07:30 back to the sheet's label.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.hourPicker.setValue(7);
        picker.minutePicker.setValue(30);
        picker.findViewById(R.id.time_picker_ok).performClick();
        idle();
        assertEquals("07:30", sheet.timeLabel.getText().toString());
        // oneDay1 and oneDay4 are the first and fourth day buttons, tied to Monday and Thursday by
        // the Thursday trigger the next test expects.
        click(sheet, R.id.oneDay1);
        click(sheet, R.id.oneDay4);
        // previewImage saves the settings and closes the sheet.
        click(sheet, R.id.previewImage);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void savingMondayAndThursdayAt0730SchedulesTheNextOfThemAndReopensAsSaved() {
        MainActivity activity = start().get();
        saveMondayAndThursdayAt0730(activity);
        assertEquals(activity.getString(R.string.notifications_enabled), ShadowToast.getTextOfLatestToast());
        // From Tuesday noon the next of Monday and Thursday at 07:30 is Thursday, two days on, and
        // only that one alarm is set.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(at0730(2), alarms().peekNextScheduledAlarm().triggerAtTime);

        AlarmSettingsDialog sheet = openReminder(activity);
        assertTrue(((MaterialButton) sheet.findViewById(R.id.settingsSwitch)).isChecked());
        assertEquals("07:30", ((TextView) sheet.findViewById(R.id.timeLabel)).getText().toString());
        // Reads the seven day buttons in order; only the first and fourth must be selected.
        boolean[] days = new boolean[7];
        int[] ids = {R.id.oneDay1, R.id.oneDay2, R.id.oneDay3, R.id.oneDay4, R.id.oneDay5, R.id.oneDay6, R.id.oneDay7};
        for (int i = 0; i < 7; i++) {
            days[i] = sheet.findViewById(ids[i]).isSelected();
        }
        assertEquals("[true, false, false, true, false, false, false]", java.util.Arrays.toString(days));
    }

    @Test
    public void firedReminderPostsTheNotificationAndSchedulesTheNext() {
        saveMondayAndThursdayAt0730(start().get());
        ShadowAlarmManager.ScheduledAlarm thursday = alarms().peekNextScheduledAlarm();
        // Moves the clock exactly to the trigger time before firing, so the receiver works out the
        // next alarm from Thursday 07:30.
        ShadowSystemClock.advanceBy(Duration.ofMillis(thursday.triggerAtTime - ShadowSystem.currentTimeMillis()));
        alarms().fireAlarm(thursday);
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(ReminderBroadcastReceiver.NOTIFICATION_ID);
        assertNotNull(posted);
        assertEquals(app.getString(R.string.reminder_title), shadowOf(posted).getContentTitle());
        // Firing replaces the alarm rather than adding one: the next is Monday, six days after the
        // test's Tuesday.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(at0730(6), alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void switchingOffCancelsTheReminder() {
        MainActivity activity = start().get();
        saveMondayAndThursdayAt0730(activity);
        AlarmSettingsDialog sheet = openReminder(activity);
        // settingsAltButton is the off choice; saving with it must cancel the scheduled alarm and
        // show the disabled toast.
        click(sheet, R.id.settingsAltButton);
        click(sheet, R.id.previewImage);
        assertEquals(activity.getString(R.string.notifications_disabled), ShadowToast.getTextOfLatestToast());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void switchWithoutNotificationPermissionAsksForIt() {
        // Takes away the permission granted in setup before the screen starts.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = start().get();
        AlarmSettingsDialog sheet = openReminder(activity);
        click(sheet, R.id.settingsSwitch);
        // Without the permission the switch stays on its off side and the shown dialog carries the
        // permission info text.
        assertTrue(((MaterialButton) sheet.findViewById(R.id.settingsAltButton)).isChecked());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals(activity.getString(R.string.postNotificationPermissionInfo),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
    }
}
