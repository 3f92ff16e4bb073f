package unnamed;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int variant;

    public TwoDigitFormatter(int i) {
        this.variant = i;
    }

    @Override // android.widget.NumberPicker.Formatter
    public final String format(int i) {
        switch (this.variant) {
            case 0:
            default:
                // Pads to at least two digits, so 7 shows as "07"; every variant formats the same
                // way.
                return String.format("%02d", Integer.valueOf(i));
        }
    }
}
