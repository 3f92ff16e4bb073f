// Declaration of a Material date-picker internal class (com.google.android.material.datepicker, served only as an AAR) named by ClickDispatcher's library kinds; the program never runs it.
package com.google.android.material.datepicker;

import android.view.View;

public class e {
    public int B0;

    public void o(int selector) {
    }

    public void p(View view) {
    }

    public View getView() {
        return null;
    }
}
