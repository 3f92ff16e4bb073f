// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (material, served only as an
// AAR): the state of a bottom sheet. The sheet shows whole when EXPANDED and its peek height when
// COLLAPSED (the library's automatic one: the parent's height less 9/16 of its width, at least 64dp);
// setState moves it at once and tells the callbacks. The app sets only those two states, and the
// sheet is not dragged (setDraggable changes nothing), so it never becomes HIDDEN.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;
    private V sheet;

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    void attach(V sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> place());
    }

    /**
     * Moves the sheet to the new state at once and never reports STATE_SETTLING or calls onSlide,
     * unlike Material, which animates the sheet there.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        place();
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, state);
        }
    }

    /**
     * Ignores the flag; in Material a draggable sheet follows the user's finger.
     */
    public void setDraggable(boolean draggable) {
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    // Moves the sheet (laid out at its parent's bottom) down by the part the state hides.
    private void place() {
        if (sheet == null || sheet.getHeight() == 0 || !(sheet.getParent() instanceof View)) {
            return;
        }
        View parent = (View) sheet.getParent();
        int height = sheet.getHeight();
        int peek = Math.max(Math.round(64 * sheet.getResources().getDisplayMetrics().density),
                parent.getHeight() - parent.getWidth() * 9 / 16);
        int hidden = state == STATE_EXPANDED ? 0 : height - peek;
        sheet.setTranslationY(Math.max(0, hidden));
    }
}
