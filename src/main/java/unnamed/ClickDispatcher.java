/*
 * Routes a View click to one action picked by the integer kind fixed at construction, casting the
 * stored target to the type that kind expects. The branches drive dialog buttons, a bottom sheet's
 * outside touch, a date picker's mode, a toolbar's action view, track selection overrides and a
 * reminder settings dialog. In the reminder branch the clicked view's id then picks the step:
 * toggle a day, show or hide the settings sheet, open a time picker, or save the settings to
 * shared preferences. Saving then either enables the reminder receiver and schedules reminders, or
 * cancels reminders and disables the receiver. Instances hold no mutable state; each click runs
 * one branch and returns.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.TrackSelectionView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.common.collect.ImmutableList;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.MainActivity;
import com.ralrelio.naturesounds.R;
import com.ralrelio.naturesounds.ReminderBroadcastReceiver;
import com.ralrelio.naturesounds.util.Utilities;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 11 have their own cases, and every other value falls to
     * the default, which treats the target as a SettingsHolder.
     */
    public final int kind;
    /**
     * Cast in onClick to the type the kind expects, so a mismatched pairing throws
     * ClassCastException on the first click rather than at construction.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Stays null unless the clicked view matches a dialog button that has a message set.
        Message message = null;
        // Used only in case 9, as a 0/1 flag for whether an already checked track may be
        // unselected.
        int i = 0;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((Refresher) obj).refresh();
                return;
            case 1:
                ((ChoiceDialog) obj).dismiss();
                return;
            case 2:
                AlertController alertController = (AlertController) obj;
                // The buttons are tested in order positive, negative, neutral, and only a button
                // whose stored message is set yields one to send.
                Message positiveMessage = alertController.mButtonPositiveMessage;
                if (v == alertController.mButtonPositive && positiveMessage != null) {
                    // Message.obtain copies the stored message, so the template stays intact for
                    // later clicks while the copy is sent once.
                    message = Message.obtain(positiveMessage);
                } else {
                    Message negativeMessage = alertController.mButtonNegativeMessage;
                    if (v == alertController.mButtonNegative && negativeMessage != null) {
                        message = Message.obtain(negativeMessage);
                    } else {
                        Message neutralMessage = alertController.mButtonNeutralMessage;
                        if (v == alertController.mButtonNeutral && neutralMessage != null) {
                            message = Message.obtain(neutralMessage);
                        }
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Posted on every click, even when no button message matched, with the dialog as
                // the message object.
                alertController.mHandler.obtainMessage(1, alertController.mDialog).sendToTarget();
                return;
            case 3:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) obj;
                // Clicks are ignored unless the sheet is cancelable and currently showing.
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside is read once, defaulting to true, and
                    // cached behind a flag so later clicks skip the lookup.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    // Once the flag is set, a value already assigned to canceledOnTouchOutside is
                    // used instead of the theme.
                    if (bottomSheetDialog.canceledOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MaterialCalendar datePicker = (MaterialCalendar) obj;
                // Only selector values 1 and 2 swap with each other; any other value stays as it
                // is, though the view is still passed to p below.
                int selector = datePicker.calendarSelector;
                if (selector == 2) {
                    datePicker.setSelector(1);
                } else if (selector == 1) {
                    datePicker.setSelector(2);
                }
                datePicker.p(datePicker.getView());
                return;
            case 5:
                NameInputDialog nameInputDialog = (NameInputDialog) obj;
                BaseActivity baseActivity = nameInputDialog.activity;
                // The activity goes through checkNotNull before it is used to send the feedback
                // email.
                ReminderUtils.checkNotNull(baseActivity);
                // String.valueOf turns the field's current text into a String for the email.
                MainActivity.sendFeedbackEmail(baseActivity, String.valueOf(((EditText) nameInputDialog.findViewById(R.id.feedback_name)).getText()));
                nameInputDialog.dismiss();
                return;
            case 6:
                TimePickerDialog timePickerDialog = (TimePickerDialog) obj;
                TimeSetListener onTimeSetListener = timePickerDialog.listener;
                // The listener is optional; the dialog is dismissed whether or not it was given
                // the picked hour and minute.
                if (onTimeSetListener != null) {
                    onTimeSetListener.onTimeSet(timePickerDialog.hourPicker.getValue(), timePickerDialog.minutePicker.getValue());
                }
                timePickerDialog.dismiss();
                return;
            case 7:
                AlarmSettingsDialog alarmSettingsDialog = (AlarmSettingsDialog) obj;
                Context context = alarmSettingsDialog.context;
                // Each id gets one action; the day-toggle ids are handled by the nested switch
                // under default.
                switch (v.getId()) {
                    case 2131362413:
                        // Opens the time picker for the reminder time
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(9, alarmSettingsDialog);
                        Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                        TimePickerDialog pickerDialog = new TimePickerDialog(context, callbackDispatcher, alarmSettingsDialog.hourOfDay, alarmSettingsDialog.minute);
                        pickerDialog.setOnDismissListener(new PickerDismissListener());
                        pickerDialog.setTitle(context.getString(2131886514));
                        pickerDialog.setOwnerActivity((Activity) context);
                        pickerDialog.show();
                        ((Button) pickerDialog.findViewById(2131362374)).setText(context.getString(2131886163));
                        return;
                    // The alternate button only hides the sheet; nothing is saved.
                    case R.id.settingsAltButton /* 2131361950 */:
                        alarmSettingsDialog.setSheetVisibility(View.GONE);
                        return;
                    // Without notification permission the sheet is not shown: the alternate button
                    // is checked, the sheet hidden, and permission requested instead.
                    case R.id.settingsSwitch /* 2131361951 */:
                        if (Utilities.isPostNotificationAllowed(context)) {
                            alarmSettingsDialog.setSheetVisibility(View.VISIBLE);
                            return;
                        }
                        alarmSettingsDialog.altButton.setChecked(true);
                        alarmSettingsDialog.setSheetVisibility(View.GONE);
                        ((MainActivity) context).requestPostNotificationPermission();
                        return;
                    case R.id.previewImage /* 2131362399 */:
                        // Every setting is written before any scheduling, so the stored state
                        // matches the dialog even when the permission check below returns early.
                        SharedPreferences.Editor edit = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
                        // Stays 0 whenever at least one day toggle is selected, so oneShot is
                        // nonzero only when none is.
                        long timeInMillis = 0;
                        if (!alarmSettingsDialog.dayToggle1.isSelected() && !alarmSettingsDialog.dayToggle2.isSelected() && !alarmSettingsDialog.dayToggle3.isSelected() && !alarmSettingsDialog.dayToggle4.isSelected() && !alarmSettingsDialog.dayToggle5.isSelected() && !alarmSettingsDialog.dayToggle6.isSelected() && !alarmSettingsDialog.dayToggle7.isSelected()) {
                            Calendar calendar = Calendar.getInstance();
                            long currentTimeMillis = System.currentTimeMillis();
                            calendar.setTimeInMillis(currentTimeMillis);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            calendar.set(Calendar.HOUR_OF_DAY, alarmSettingsDialog.hourOfDay);
                            calendar.set(Calendar.MINUTE, alarmSettingsDialog.minute);
                            timeInMillis = calendar.getTimeInMillis();
                            // Example: at 14:30 with 09:15 chosen, today's 09:15 has passed, so
                            // one day (86,400,000 ms) is added for tomorrow's 09:15; at 09:15:20 a
                            // chosen 09:15 also rolls over, because seconds are zeroed.
                            if (timeInMillis <= currentTimeMillis) {
                                timeInMillis += AlarmManager.INTERVAL_DAY;
                            }
                        }
                        edit.putBoolean("switchOnOff", alarmSettingsDialog.switchButton.isChecked());
                        edit.putBoolean("day1", alarmSettingsDialog.dayToggle1.isSelected());
                        edit.putBoolean("day2", alarmSettingsDialog.dayToggle2.isSelected());
                        edit.putBoolean("day3", alarmSettingsDialog.dayToggle3.isSelected());
                        edit.putBoolean("day4", alarmSettingsDialog.dayToggle4.isSelected());
                        edit.putBoolean("day5", alarmSettingsDialog.dayToggle5.isSelected());
                        edit.putBoolean("day6", alarmSettingsDialog.dayToggle6.isSelected());
                        edit.putBoolean("day7", alarmSettingsDialog.dayToggle7.isSelected());
                        edit.putInt("hourOfDay", alarmSettingsDialog.hourOfDay);
                        edit.putInt("minute", alarmSettingsDialog.minute);
                        edit.putLong("oneShot", timeInMillis);
                        // commit writes synchronously, so the values are stored before the
                        // receiver is enabled or reminders are scheduled below.
                        edit.commit();
                        if (alarmSettingsDialog.switchButton.isChecked()) {
                            if (!ReminderBroadcastReceiver.canSchedule(context) || !Utilities.isPostNotificationAllowed(context)) {
                                // Missing permission takes priority: it is requested and the
                                // dialog stays open; only when permission exists but canSchedule
                                // fails is the error shown and the dialog closed.
                                if (!Utilities.isPostNotificationAllowed(context)) {
                                    ((MainActivity) context).requestPostNotificationPermission();
                                    return;
                                } else {
                                    ((BaseActivity) context).showMessage(context.getString(R.string.alarm_set_mask), BaseActivity.TOAST_TYPE_ERROR);
                                    alarmSettingsDialog.dismiss();
                                    return;
                                }
                            } else {
                                // The receiver component is enabled before scheduling, and
                                // DONT_KILL_APP keeps the running app alive through the change.
                                ComponentName componentName = new ComponentName(context, ReminderBroadcastReceiver.class);
                                context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                ReminderBroadcastReceiver.scheduleReminder(context);
                                ((BaseActivity) context).showMessage(context.getString(R.string.notifications_enabled), BaseActivity.TOAST_TYPE_SUCCESS);
                                alarmSettingsDialog.dismiss();
                                return;
                            }
                        } else {
                            // Switching off cancels the reminders first and then disables the
                            // receiver component; the settings saved above already hold
                            // switchOnOff as false.
                            ReminderBroadcastReceiver.cancelReminders(context, ReminderBroadcastReceiver.reminders);
                            ComponentName receiverComponent = new ComponentName(context, ReminderBroadcastReceiver.class);
                            context.getPackageManager().setComponentEnabledSetting(receiverComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                            ((BaseActivity) context).showMessage(context.getString(R.string.notifications_disabled), BaseActivity.TOAST_TYPE_INFO);
                            alarmSettingsDialog.dismiss();
                            return;
                        }
                    default:
                        // Ids not matched above reach here; a day button flips its selected state
                        // and any other id is ignored.
                        switch (v.getId()) {
                            case R.id.oneDay1 /* 2131362400 */:
                                alarmSettingsDialog.dayToggle1.setSelected(!alarmSettingsDialog.dayToggle1.isSelected());
                                return;
                            case R.id.oneDay2 /* 2131362401 */:
                                alarmSettingsDialog.dayToggle2.setSelected(!alarmSettingsDialog.dayToggle2.isSelected());
                                return;
                            case R.id.oneDay3 /* 2131362402 */:
                                alarmSettingsDialog.dayToggle3.setSelected(!alarmSettingsDialog.dayToggle3.isSelected());
                                return;
                            case R.id.oneDay4 /* 2131362403 */:
                                alarmSettingsDialog.dayToggle4.setSelected(!alarmSettingsDialog.dayToggle4.isSelected());
                                return;
                            case R.id.oneDay5 /* 2131362404 */:
                                alarmSettingsDialog.dayToggle5.setSelected(!alarmSettingsDialog.dayToggle5.isSelected());
                                return;
                            case R.id.oneDay6 /* 2131362405 */:
                                alarmSettingsDialog.dayToggle6.setSelected(!alarmSettingsDialog.dayToggle6.isSelected());
                                return;
                            case R.id.oneDay7 /* 2131362406 */:
                                alarmSettingsDialog.dayToggle7.setSelected(!alarmSettingsDialog.dayToggle7.isSelected());
                                return;
                            default:
                                return;
                        }
                }
            case 8:
                Toolbar toolbar = (Toolbar) obj;
                // Only an expanded action view is collapsed; otherwise the click does nothing.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            case 9:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                // The overrides map keeps its entry under the null key, which every step below
                // reads and writes.
                HashMap hashMap = trackSelectionView.overrides;
                // Disable and default both drop all overrides and differ only in the isDisabled
                // value.
                if (v == trackSelectionView.disableView) {
                    trackSelectionView.isDisabled = true;
                    hashMap.clear();
                } else if (v == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    hashMap.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    Object tag = v.getTag();
                    // getClass on the tag throws NullPointerException when the track view has no
                    // tag, before the cast is tried.
                    tag.getClass();
                    int trackIndex = ((TrackSelectionView.TrackInfo) tag).trackIndex;
                    TrackSelectionOverride trackSelection = (TrackSelectionOverride) hashMap.get(null);
                    // With no override yet, the clicked track becomes the only index; other
                    // entries are cleared first when multiple overrides are not allowed.
                    if (trackSelection == null) {
                        if (!trackSelectionView.allowMultipleOverrides && !hashMap.isEmpty()) {
                            hashMap.clear();
                        }
                        hashMap.put(null, new TrackSelectionOverride(null, ImmutableList.of(trackIndex)));
                    } else {
                        // The indices are copied into a new ArrayList so the list can be edited
                        // before a new override is stored.
                        ArrayList arrayList = new ArrayList(trackSelection.trackIndices);
                        boolean isChecked = ((CheckedTextView) v).isChecked();
                        // i becomes 1 only when multiple overrides are allowed and there is more
                        // than one track group.
                        if (trackSelectionView.allowMultipleOverrides && trackSelectionView.trackGroups.size() > 1) {
                            i = 1;
                        }
                        // A checked track is removed only under that flag, and removing the last
                        // index deletes the entry; an unchecked track replaces the list with just
                        // its index. A checked track without the flag changes nothing. Example:
                        // with the flag and indices [0, 2], clicking checked 2 leaves [0], while
                        // clicking unchecked 1 gives [1].
                        if (isChecked && i != 0) {
                            arrayList.remove(Integer.valueOf(trackIndex));
                            if (arrayList.isEmpty()) {
                                hashMap.remove(null);
                            } else {
                                hashMap.put(null, new TrackSelectionOverride(null, arrayList));
                            }
                        } else if (!isChecked) {
                            hashMap.put(null, new TrackSelectionOverride(null, ImmutableList.of(trackIndex)));
                        }
                    }
                }
                // Runs after every path so the views reflect the new overrides and disabled state.
                trackSelectionView.updateViewStates();
                return;
            case 10:
                ((SwitchPresenter) obj).handleClick(true);
                return;
            case 11:
                FinishingCallback finishingCallback = (FinishingCallback) obj;
                // State is set to 2 before finish is called on the activity.
                finishingCallback.state = 2;
                finishingCallback.activity.finish();
                return;
            // Only marks the holder's state as clicked; no other work runs.
            default:
                ((SettingsHolder) obj).state.clicked = true;
                return;
        }
    }

    /**
     * Sets kind 10 directly so callers need not pass the number; requireNonNull rejects a null
     * presenter with NullPointerException before the field is set.
     */
    public ClickDispatcher(SwitchPresenter switchPresenter) {
        this.kind = 10;
        Objects.requireNonNull(switchPresenter);
        this.target = switchPresenter;
    }
}
