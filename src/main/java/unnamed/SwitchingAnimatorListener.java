/*
 * Reacts to animator start, end and cancel events, with kind choosing both the cast applied to
 * target and what is reset or started. Kinds 0 and 10 act the same on end and cancel, so an
 * interrupted animation leaves the same state as a finished one. Kind 10 also disables a view and
 * its partner at start. Kind 1 tints a drawable from its checkbox callbacks, and the other kinds
 * restore views, sheets or transitions at end. Events a kind does not handle go to
 * AnimatorListenerAdapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * Animator listener whose reaction to start, end and cancel events depends on {@link #kind};
 * {@link #target} is the object that reaction works on.
 */
public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Fixed at construction; target must have the type the chosen kind casts to, or the first
     * handled event throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchingAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0: {
                ActionBarOverlayLayout host = (ActionBarOverlayLayout) target;
                // R_2 and E are cleared on cancel as well as on end, so a cancelled animation
                // cannot leave these fields set.
                host.R_2 = null;
                host.E = false;
                break;
            }
            case 4: {
                super.onAnimationCancel(animation);
                FocusRingDrawable host = (FocusRingDrawable) target;
                // Kind 4 handles only cancel: F is set to 1.0f and the drawable is redrawn, while
                // its end event falls to the default branch.
                host.F = 1.0f;
                host.invalidateSelf();
                break;
            }
            case 10: {
                PairedEnableView host = (PairedEnableView) target;
                // Re-enabling on cancel is needed because onAnimationStart disabled both views;
                // without it a cancelled animation would leave them disabled.
                host.setEnabled(true);
                host.partnerView.setEnabled(true);
                break;
            }
            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ActionBarOverlayLayout host = (ActionBarOverlayLayout) target;
                host.R_2 = null;
                host.E = false;
                break;
            }
            case 1: {
                TintAnimatedDrawable host = (TintAnimatedDrawable) target;
                // Iterates over a copy, so the loop visits the callbacks present when the event
                // arrived. Each non-null J overwrites the tint, so the last such callback wins:
                // with callbacks A, B and C where only B's J is null, C's list stays set.
                ArrayList<CheckBoxAnimationCallback> animatedDrawables = new ArrayList<>(host.animationCallbacks);
                int size = animatedDrawables.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList colorStateList = animatedDrawables.get(i).checkBox.J;
                    if (colorStateList != null) {
                        host.setTintList(colorStateList);
                    }
                }
                break;
            }
            case 2: {
                BottomSheetBehavior host = (BottomSheetBehavior) target;
                // After L(5), the view held in Y is laid out again only when both the reference
                // and its referent are non-null.
                host.L(5);
                Reference reference = host.Y;
                if (reference != null && reference.get() != null) {
                    ((View) host.Y.get()).requestLayout();
                }
                break;
            }
            case 3: {
                AnimationSequencer host = (AnimationSequencer) target;
                host.reset();
                host.nextAnimator.start();
                break;
            }
            case 5: {
                super.onAnimationEnd(animation);
                View host = (View) target;
                View findViewById = host.findViewById(2131362509);
                if (findViewById != null) {
                    findViewById.setEnabled(false);
                }
                View findViewById2 = host.findViewById(2131362363);
                if (findViewById2 != null) {
                    findViewById2.setEnabled(false);
                }
                host.clearAnimation();
                // Two child views are disabled if present, then the view is hidden with GONE and
                // its alpha is restored to 1, so it does not start transparent when shown again.
                host.setVisibility(8);
                host.setAlpha(1.0f);
                break;
            }
            case 6: {
                SlideOffsetHolder host = (SlideOffsetHolder) target;
                host.view.setTranslationY(0.0f);
                host.setSlideOffset(0.0f);
                break;
            }
            case 7: {
                super.onAnimationEnd(animation);
                SelectionPanel host = (SelectionPanel) target;
                host.findViewById(2131362395).setVisibility(0);
                host.findViewById(2131361794).setVisibility(0);
                // For each id in OPTION_IDS, re-attaches the panel's option click listener and
                // clears that view's selection.
                int i = 0;
                while (true) {
                    List list = SelectionPanel.OPTION_IDS;
                    if (i < list.size()) {
                        host.findViewById((Integer) list.get(i))
                                .setOnClickListener(host.optionClickListener);
                        host.findViewById((Integer) list.get(i)).setSelected(false);
                        i++;
                    } else {
                        break;
                    }
                }
                break;
            }
            case 8: {
                SideSheetBehavior host = (SideSheetBehavior) target;
                // Follows the kind 2 pattern for a side sheet: w(5), then a relayout of the view
                // in p while it is still present.
                host.w(5);
                Reference reference = host.p;
                if (reference != null && reference.get() != null) {
                    ((View) host.p.get()).requestLayout();
                }
                break;
            }
            case 9: {
                Transition host = (Transition) target;
                host.n();
                // The listener removes itself after n(), so if this animator runs again n() is not
                // called again.
                animation.removeListener(this);
                break;
            }
            case 10: {
                PairedEnableView host = (PairedEnableView) target;
                host.setEnabled(true);
                host.partnerView.setEnabled(true);
                break;
            }
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1: {
                TintAnimatedDrawable host = (TintAnimatedDrawable) target;
                ArrayList<CheckBoxAnimationCallback> animatedDrawables = new ArrayList<>(host.animationCallbacks);
                int size = animatedDrawables.size();
                for (int i = 0; i < size; i++) {
                    MaterialCheckBox checkBox = animatedDrawables.get(i).checkBox;
                    ColorStateList colorStateList = checkBox.J;
                    if (colorStateList != null) {
                        // At start each callback's checkbox color for its state N, or the default
                        // color, is applied; as at end, the last callback with a non-null J
                        // decides the tint.
                        host.setTint(
                                colorStateList.getColorForState(
                                        checkBox.N,
                                        colorStateList.getDefaultColor()));
                    }
                }
                return;
            }
            case 10: {
                PairedEnableView host = (PairedEnableView) target;
                // Both views stay disabled until kind 10's end or cancel event re-enables them.
                host.setEnabled(false);
                host.partnerView.setEnabled(false);
                return;
            }
            default:
                super.onAnimationStart(animation);
        }
    }
}
