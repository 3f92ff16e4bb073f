/*
 * Formats NumberPicker values zero-padded to two digits, so 5 shows as "05".
 */
package unnamed;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int variant;

    public TwoDigitFormatter(int variant) {
        this.variant = variant;
    }

    @Override // android.widget.NumberPicker.Formatter
    public final String format(int value) {
        // Every variant value takes this one branch, and values of three or more digits print
        // unpadded, e.g. 123.
        switch (this.variant) {
            case 0:
            default:
                return String.format("%02d", value);
        }
    }
}
