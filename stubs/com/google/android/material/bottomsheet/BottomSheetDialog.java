// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (material, served only as an
// AAR): a real Dialog filling the window whose content sits in a sheet at the bottom, moved by its
// BottomSheetBehavior (COLLAPSED until the app sets a state). A touch outside the sheet cancels the
// dialog when it is cancelable and cancels on outside touches.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.R;

public class BottomSheetDialog extends android.app.Dialog {
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
    private FrameLayout container;
    private FrameLayout sheet;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    /**
     * Hands the theme to Dialog unchanged; Material first turns a 0 theme into the bottom-sheet
     * dialog theme.
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Only this overload wraps the view in the sheet; setContentView(int) and setContentView(View,
     * LayoutParams) reach Dialog unwrapped, whereas Material overrides all three.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
    }

    private View wrapInBottomSheet(View view) {
        if (container == null) {
            Context context = getContext();
            container = new FrameLayout(context);
            View touchOutside = new View(context);
            touchOutside.setOnClickListener(v -> {
                if (cancelable && isShowing() && canceledOnTouchOutside) {
                    cancel();
                }
            });
            container.addView(touchOutside, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            sheet = new FrameLayout(context);
            sheet.setId(R.id.design_bottom_sheet);
            // Touches on the sheet stay in it.
            sheet.setOnTouchListener((v, event) -> true);
            container.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            behavior.attach(sheet);
        }
        sheet.removeAllViews();
        sheet.addView(view);
        return container;
    }
}
