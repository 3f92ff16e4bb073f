// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog (material, served only as an
// AAR): a real Dialog filling the window whose content sits in a sheet at the bottom, moved by its
// BottomSheetBehavior (COLLAPSED when shown). A touch outside the sheet cancels the dialog when it is
// cancelable and cancels on outside touches; a sheet that becomes HIDDEN cancels it too.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends android.app.Dialog {
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
    private FrameLayout container;
    private FrameLayout sheet;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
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

    @Override
    protected void onStart() {
        super.onStart();
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(getLayoutInflater().inflate(layoutResId, sheet(), false), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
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

    private FrameLayout sheet() {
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
            int sheetId = context.getResources().getIdentifier("design_bottom_sheet", "id", context.getPackageName());
            if (sheetId != 0) {
                sheet.setId(sheetId);
            }
            // Touches on the sheet stay in it.
            sheet.setOnTouchListener((v, event) -> true);
            container.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            behavior.attach(sheet);
        }
        return sheet;
    }

    private View wrapInBottomSheet(View view, ViewGroup.LayoutParams params) {
        FrameLayout sheet = sheet();
        sheet.removeAllViews();
        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
        return container;
    }
}
