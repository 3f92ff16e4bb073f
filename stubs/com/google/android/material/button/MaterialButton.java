// Stand-in for com.google.android.material.button.MaterialButton (material, served only as an AAR): an
// AppCompatButton that its MaterialButtonToggleGroup makes checkable (the app's buttons all sit in
// one); then a click toggles it, the checked state shows in its drawable state (state_checked) and
// its group hears of each change.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

public class MaterialButton extends AppCompatButton implements Checkable {
    private static final int[] CHECKABLE_STATE_SET = {android.R.attr.state_checkable};
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checkable;
    private boolean checked;
    MaterialButtonToggleGroup group;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-private and called only by the group here; Material's setCheckable is public.
     */
    void setCheckable(boolean checkable) {
        this.checkable = checkable;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Tells only the group; unlike Material there are no OnCheckedChangeListeners to notify.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checkable && isEnabled() && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (group != null) {
                group.onButtonChecked(this, checked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        if (checkable) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 2);
        if (checkable) {
            mergeDrawableStates(state, CHECKABLE_STATE_SET);
        }
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
