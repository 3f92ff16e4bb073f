/*
 * Shows a bottom sheet for editing an alarm, with an on/off toggle, seven day toggles, a time
 * label and a tinted action icon, all wired to one shared ClickDispatcher. onCreate loads saved
 * values from the "NSpreferences" store through loadSettings, bindSettings inflates the layout and
 * pushes those values into the widgets, and setSheetVisibility then registers a sheet callback and
 * sets the expanded or collapsed state from the switch. The widget fields are only filled by
 * bindSettings, so every method that touches them needs a prior bind. On stop the status bar's
 * light appearance is set from lightBars.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.R;

import java.util.Locale;

public final class AlarmSettingsDialog extends BottomSheetDialog {
    /**
     * Set by the first setSheetVisibility call and removed again in dismiss; null means no such
     * callback has been registered yet.
     */
    public DismissListener stateCallback;
    public MaterialButtonToggleGroup toggleGroup;
    public MaterialButton switchButton;
    public MaterialButton altButton;
    public TextView dayToggle1;
    public TextView dayToggle2;
    public TextView dayToggle3;
    public TextView dayToggle4;
    public TextView dayToggle5;
    public TextView dayToggle6;
    public TextView dayToggle7;
    /**
     * Last time shown in timeLabel, kept here so bindSettings(null) can snapshot it.
     */
    public int hourOfDay, minute;
    public TextView timeLabel;
    /**
     * One dispatcher instance is attached to every clickable control in bindSettings.
     */
    public final ClickDispatcher clickListener;
    public ImageView saveButton;
    public final Context context;
    /**
     * Chooses light or dark status bar icons when onStop restores the bar appearance.
     */
    public boolean lightBars;
    /** Whether the sheet's theme asks for edge-to-edge drawing. */
    public boolean edgeToEdgeEnabled;

    public AlarmSettingsDialog(BaseActivity context) {
        // The theme is resolved from the activity before super runs, because the dialog's context
        // is built from the resulting style.
        super(context, getThemeResId(context, com.google.android.material.R.attr.bottomSheetDialogTheme));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // This callback is added once for the dialog's lifetime and is separate from
        // stateCallback, so dismiss does not remove it.
        getBehavior().addBottomSheetCallback(new DismissListener(this, 0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Resources.Theme theme = getContext().getTheme();
        int[] edgeToEdgeAttr = new int[] {com.google.android.material.R.attr.enableEdgeToEdge};
        TypedArray attrs = theme.obtainStyledAttributes(edgeToEdgeAttr);
        edgeToEdgeEnabled = attrs.getBoolean(0, false);
        attrs.recycle();
        TypedArray attrsAgain = getContext().getTheme().obtainStyledAttributes(edgeToEdgeAttr);
        edgeToEdgeEnabled = attrsAgain.getBoolean(0, false);
        attrsAgain.recycle();
        hourOfDay = 0;
        minute = 0;
        stateCallback = null;
        // The first argument is passed as is; every control in the sheet shares this one listener.
        clickListener = new ClickDispatcher(7, this);
        this.context = context;
        // These later calls override the earlier true values, so the finished dialog cannot be
        // cancelled by back or by touching outside.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnShowListener(new ShowListener(this));
    }

    // Resolves the bottom sheet theme, falling back to the Material default.
    private static int getThemeResId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so resourceId is the final
        // style; if the activity theme lacks the attribute, the Material light bottom-sheet style
        // is used instead.
        return context.getTheme().resolveAttribute(attr, value, true)
                ? value.resourceId
                : com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The callback is only removed when setSheetVisibility added one, so dismissing before any
        // such call is fine.
        if(stateCallback != null) getBehavior().removeBottomSheetCallback(stateCallback);
    }

    public final void setDayTogglesVisibility(int visibility) {
        dayToggle1.setVisibility(visibility);
        dayToggle2.setVisibility(visibility);
        dayToggle3.setVisibility(visibility);
        dayToggle4.setVisibility(visibility);
        dayToggle5.setVisibility(visibility);
        dayToggle6.setVisibility(visibility);
        dayToggle7.setVisibility(visibility);
    }

    public final void setPanelVisibility(int visibility) {
        findViewById(R.id.header_label).setVisibility(visibility);
        findViewById(R.id.header_subtab_container).setVisibility(visibility);
        timeLabel.setVisibility(visibility);
        // Only VISIBLE shows the day toggles; INVISIBLE and GONE both hide them as GONE, so
        // passing INVISIBLE keeps the header's space but collapses the days.
        setDayTogglesVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public final void setSheetVisibility(int visibility) {
        ConstraintLayout sheet = findViewById(R.id.customdialog);
        BottomSheetBehavior behaviour = getBehavior();
        // Only the first call registers the callback and picks the start state, expanded when the
        // switch is checked and collapsed otherwise; later calls go straight to the posted update.
        if(stateCallback == null) {
            stateCallback = new DismissListener(this, 1);
            behaviour.addBottomSheetCallback(stateCallback);
            behaviour.setState(switchButton.isChecked() ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Dragging is turned off on every call, so the sheet moves only when code changes its
        // state.
        behaviour.setDraggable(false);
        // View.post queues the runnable on the UI thread, so the visibility change runs after the
        // work already pending there rather than inside this call.
        sheet.post(new SheetPostRunnable(this, sheet, behaviour, visibility));
    }

    public final void bindSettings(AlarmSettings settings) {
        // A null argument means snapshot the current widgets, which only works after an earlier
        // bind has created them; before that switchButton is still null and this throws.
        if(settings == null) {
            settings = new AlarmSettings();
            settings.switchOn = switchButton.isChecked();
            settings.day1 = dayToggle1.isSelected();
            settings.day2 = dayToggle2.isSelected();
            settings.day3 = dayToggle3.isSelected();
            settings.day4 = dayToggle4.isSelected();
            settings.day5 = dayToggle5.isSelected();
            settings.day6 = dayToggle6.isSelected();
            settings.day7 = dayToggle7.isSelected();
            settings.hourOfDay = hourOfDay;
            settings.minute = minute;
        }
        // Inflating replaces the whole content view, so every widget field below is looked up
        // again and rewired to clickListener.
        setContentView(((Activity)context).getLayoutInflater().inflate(R.layout.layout1, null));
        toggleGroup = (MaterialButtonToggleGroup)findViewById(R.id.settingsTypeToggle);
        switchButton = (MaterialButton)findViewById(R.id.settingsSwitch);
        switchButton.setOnClickListener(clickListener);
        altButton = (MaterialButton)findViewById(R.id.settingsAltButton);
        altButton.setOnClickListener(clickListener);
        dayToggle1 = (TextView)findViewById(R.id.oneDay1);
        dayToggle1.setOnClickListener(clickListener);
        dayToggle2 = (TextView)findViewById(R.id.oneDay2);
        dayToggle2.setOnClickListener(clickListener);
        dayToggle3 = (TextView)findViewById(R.id.oneDay3);
        dayToggle3.setOnClickListener(clickListener);
        dayToggle4 = (TextView)findViewById(R.id.oneDay4);
        dayToggle4.setOnClickListener(clickListener);
        dayToggle5 = (TextView)findViewById(R.id.oneDay5);
        dayToggle5.setOnClickListener(clickListener);
        dayToggle6 = (TextView)findViewById(R.id.oneDay6);
        dayToggle6.setOnClickListener(clickListener);
        dayToggle7 = (TextView)findViewById(R.id.oneDay7);
        dayToggle7.setOnClickListener(clickListener);
        saveButton = (ImageView)findViewById(R.id.previewImage);
        saveButton.setOnClickListener(clickListener);
        // Needs saveButton assigned first, since setSaveIcon writes straight into it.
        setSaveIcon();
        timeLabel = (TextView)findViewById(R.id.timeLabel);
        timeLabel.setOnClickListener(clickListener);
        Typeface font = ResourcesCompat.getFont(context, R.font.surti);
        ((TextView)findViewById(R.id.timeLabel)).setTypeface(font);
        ((TextView)findViewById(R.id.panelTypeLabel)).setTypeface(font);
        ((TextView)findViewById(R.id.header_label)).setTypeface(font);
        // The switch is checked only when the saved value is on and ReminderUtils allows alarms;
        // otherwise the alternate button is checked, so a saved on state can show as off.
        toggleGroup.check(settings.switchOn && ReminderUtils.isAlarmAllowed(context) ? R.id.settingsSwitch : R.id.settingsAltButton);
        setDayTogglesVisibility(View.VISIBLE);
        updateDaysSelected(settings);
        updateTime(settings);
        // Reads the switch after the group check above, so the panel follows the state just
        // applied rather than the saved value.
        setPanelVisibility(switchButton.isChecked() ? View.VISIBLE : View.GONE);
        // The view is looked up by raw id; when it exists, insets are requested again for the new
        // content.
        View bottomSheet = findViewById(2131362014);
        if(bottomSheet != null) {
            bottomSheet.requestApplyInsets();
        }
    }
    
        private void updateDaysSelected(AlarmSettings settings) {
            dayToggle1.setSelected(settings.day1);
            dayToggle2.setSelected(settings.day2);
            dayToggle3.setSelected(settings.day3);
            dayToggle4.setSelected(settings.day4);
            dayToggle5.setSelected(settings.day5);
            dayToggle6.setSelected(settings.day6);
            dayToggle7.setSelected(settings.day7);
        }
    
        final void updateTime(AlarmSettings settings) {
            // Stored back into the fields so a later bindSettings(null) snapshot carries this
            // time.
            hourOfDay = settings.hourOfDay;
            minute = settings.minute;
            // Locale.US keeps ASCII digits; hour 7 and minute 5 format as "07:05".
            timeLabel.setText(String.format(
                Locale.US, "%02d:%02d",
                hourOfDay,
                minute
            ));
        }
    
        private void setSaveIcon() {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.leftupload_icon);
            if (icon != null) {
                // A blank ARGB_8888 bitmap of the same size receives the tinted copy.
                Bitmap resized = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resized);
                Paint paint = new Paint();
                int color = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? Color.LTGRAY : Color.DKGRAY;
                // SRC_IN keeps the icon's alpha shape and replaces its colour: light gray in night
                // mode, dark gray otherwise.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(icon, 0, 0, paint);
                // The decoded original is released once its pixels have been drawn into the copy.
                if (resized != icon) icon.recycle();
                icon = resized;
            }
            // If decoding failed, icon is still null here and the drawable is built without a
            // bitmap.
            saveButton.setImageDrawable(new BitmapDrawable(context.getResources(), icon));
        }
    
    public static AlarmSettings loadSettings(Context context) {
        // Keys and the store name must match whatever writes these settings; missing keys fall
        // back to false for the switch and to the AlarmSettings defaults for the rest.
        SharedPreferences prefs = context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
        AlarmSettings settings = new AlarmSettings();
        settings.switchOn = prefs.getBoolean("switchOnOff", false);
        settings.day1 = prefs.getBoolean("day1", settings.day1);
        settings.day2 = prefs.getBoolean("day2", settings.day2);
        settings.day3 = prefs.getBoolean("day3", settings.day3);
        settings.day4 = prefs.getBoolean("day4", settings.day4);
        settings.day5 = prefs.getBoolean("day5", settings.day5);
        settings.day6 = prefs.getBoolean("day6", settings.day6);
        settings.day7 = prefs.getBoolean("day7", settings.day7);
        settings.hourOfDay = prefs.getInt("hourOfDay", settings.hourOfDay);
        settings.minute = prefs.getInt("minute", settings.minute);
        settings.oneShot = prefs.getLong("oneShot", settings.oneShot);
        return settings;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens here rather than in the constructor, so the widgets exist only once the
        // dialog has been created.
        bindSettings(new AlarmSettings(loadSettings(context)));
        // Skipped if the layout had no switch view; otherwise the sheet's visibility follows the
        // checked switch.
        if(switchButton != null) setSheetVisibility(switchButton.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Window window = getWindow();
        if(window != null) {
            View decorView = window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            // Restores the status bar appearance through the controller for this API level.
            if (sdk >= Build.VERSION_CODES.R) {
                // The mask limits the change to the light-status-bar bit; the value sets it when
                // lightBars is true and clears it otherwise.
                window.getInsetsController().setSystemBarsAppearance(
                        lightBars ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            } else if (sdk >= Build.VERSION_CODES.M) {
                // Other system UI flags are kept and only the light status bar bit is set or
                // cleared; below API level M nothing is changed.
                int flags = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(lightBars ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
