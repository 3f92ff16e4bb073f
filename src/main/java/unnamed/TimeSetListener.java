/*
 * Callback that receives the hour (0–23) and minute (0–59) picked on a TimePickerDialog's pickers.
 */
package unnamed;

/**
 * Told the time chosen in a TimePickerDialog.
 */
public interface TimeSetListener {
    void onTimeSet(int hour, int minute);
}
