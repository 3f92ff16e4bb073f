/*
 * Turns a time picker answer into an AlarmSettings carrying only hour and minute, and passes it to
 * the reminder sheet.
 */
package unnamed;

/**
 * kind 9: the reminder sheet's time picker answered: the sheet takes the time and shows it.
 */
public final class CallbackDispatcher implements TimeSetListener {
    public final AlarmSettingsDialog dialog;

    public CallbackDispatcher(int kind, AlarmSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        // A fresh object, so its switch, weekdays and oneShot are false or 0; only the time in it
        // comes from the picker.
        AlarmSettings settings = new AlarmSettings();
        settings.hourOfDay = hour;
        settings.minute = minute;
        dialog.updateTime(settings);
    }
}
