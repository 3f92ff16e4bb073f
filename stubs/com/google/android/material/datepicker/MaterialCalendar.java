// Declaration of Material's MaterialCalendar (com.google.android.material.datepicker, served only as an AAR) named by ClickDispatcher's library kinds; the program never runs it.
package com.google.android.material.datepicker;

import android.view.View;

public class MaterialCalendar {
    public int calendarSelector;

    /**
     * Does nothing; Material's switches the calendar view.
     */
    public void setSelector(int selector) {
    }

    public void p(View view) {
    }

    public View getView() {
        return null;
    }
}
