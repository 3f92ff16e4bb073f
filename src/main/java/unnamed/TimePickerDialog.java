/*
 * The constructor builds both pickers, limits them to 0–23 and 0–59 with two-digit display, and
 * starts them at the given hour and minute. The OK button's handler reads them back and passes the
 * time to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.ralrelio.naturesounds.R;

/**
 * A dialog to choose hours and minutes (layout dialog_time_picker: hourPicker and minutePicker,
 * CustomNumberPickers showing two digits). Its OK button (time_picker_ok, ClickDispatcher kind 6)
 * hands the time to the listener and closes it.
 */
public final class TimePickerDialog extends Dialog {
    public final TimeSetListener listener;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public TimePickerDialog(Context context, TimeSetListener listener, int hour, int minute) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_time_picker);
        hourPicker = findViewById(R.id.hourPicker);
        // The bounds are set before setValue, so the given value is checked against 0–23 and not
        // against NumberPicker's default range.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(new TwoDigitFormatter(0));
        hourPicker.setValue(hour);
        minutePicker = findViewById(R.id.minutePicker);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(new TwoDigitFormatter(0));
        minutePicker.setValue(minute);
        findViewById(R.id.time_picker_ok).setOnClickListener(new ClickDispatcher(6, this));
    }
}
