/*
 * Intercepts touches on the image RecyclerView so that taps toggle an overlay of controls instead
 * of reaching the list. The down position is kept from ACTION_DOWN and compared on ACTION_UP
 * against the system touch slop. A tap may pass through to the views, schedule hiding of a
 * dialog's info view, or show or hide the overlay views and sliding panel by flipping
 * activity.panelHidden. While the controller is busy, every event is swallowed.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.naturesounds.ImagesActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ImageViewerTouchListener implements RecyclerView.OnItemTouchListener {
   public final ImageCarousel controller;
   public float downX;
   public float downY;
   public final int touchSlop;
   // Hides the overlay's info view a moment after a tap
   public Runnable pending;

   public ImageViewerTouchListener(ImageCarousel controller, RecyclerView recyclerView) {
      this.controller = controller;
      // Slop is scaled to the screen density of the RecyclerView's context.
      this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      ImagesActivity activity = this.controller.activity;
      if (this.controller.busy) {
         // Returning true routes the rest of the gesture to onTouchEvent, which does nothing, so
         // the list neither scrolls nor sees taps while busy.
         return true;
      } else {
         switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
               this.downX = event.getX();
               this.downY = event.getY();
               break;
            case MotionEvent.ACTION_UP:
               float x = event.getX();
               float y = event.getY();
               float deltaX = Math.abs(x - this.downX);
               float deltaY = Math.abs(y - this.downY);
               // With slop 24, a press at (100,200) released at (110,215) moves 10 and 15, so it
               // counts as a tap; a release at (100,230) moves 30 and falls through to return
               // false.
               float slop = this.touchSlop;
               // A tap: the finger stayed within the touch slop
               if (deltaX < slop && deltaY < slop) {
                  Rect bounds = new Rect();
                  activity.findViewById(2131361884).getGlobalVisibleRect(bounds);
                  // Taps at or above the bottom edge of that view's visible rectangle, while the
                  // overlay is shown, are not intercepted and reach the views.
                  if (event.getRawY() <= bounds.bottom && !activity.panelHidden) {
                     return false;
                  }

                  Dialog dialog = activity.dialog;
                  if (dialog != null) {
                     View infoView = dialog.findViewById(2131362594);
                     if (infoView != null && infoView.isShown()) {
                        final View view = dialog.findViewById(2131362594);
                        Runnable pending = this.pending;
                        Handler handler = activity.mainHandler;
                        // Cancels any earlier hide so that at most one hide is queued on the main
                        // handler.
                        if (pending != null) {
                           handler.removeCallbacks(pending);
                           this.pending = null;
                        }

                        if (view != null) {
                           pending = this.pending;
                           if (pending != null) {
                              handler.removeCallbacks(pending);
                              this.pending = null;
                           }

                           pending = () -> view.setVisibility(View.GONE);
                           this.pending = pending;
                           // Hides the info view after 100 ms and not at once.
                           handler.postDelayed(pending, 100L);
                        }

                        // The tap is consumed even when no view was found, so closing the info
                        // view never toggles the overlay in the same tap.
                        return true;
                     }
                  }

                  if (activity.getSoundResource(activity.position) == 0) {
                     // When the current position has sound resource 0, the tap is consumed without
                     // toggling anything.
                     return true;
                  }

                  if (!activity.panelHidden) {
                     // Starts a transition on that container first, so the visibility changes
                     // below animate together.
                     TransitionManager.beginDelayedTransition(activity.findViewById(2131362217));
                     // These seven views become INVISIBLE and keep their layout space, while the
                     // sliding layout and its two companions become GONE.
                     activity.findViewById(2131361884).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131362289).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131362207).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131361953).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131361949).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131362467).setVisibility(View.INVISIBLE);
                     activity.findViewById(2131362428).setVisibility(View.INVISIBLE);
                     SlidingUpPanelLayout slideLayout = activity.findViewById(2131361885);
                     if (slideLayout != null) {
                        slideLayout.setVisibility(View.GONE);
                        activity.findViewById(2131361895).setVisibility(View.GONE);
                        activity.findViewById(2131361896).setVisibility(View.GONE);
                        // Collapsing while hidden means the restore branch normally finds the
                        // panel collapsed.
                        slideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                     }

                     activity.panelHidden = true;
                  } else {
                     TransitionManager.beginDelayedTransition(activity.findViewById(2131362217));
                     activity.findViewById(2131361884).setVisibility(View.VISIBLE);
                     activity.findViewById(2131362289).setVisibility(View.VISIBLE);
                     activity.findViewById(2131362207).setVisibility(View.VISIBLE);
                     activity.findViewById(2131361953).setVisibility(View.VISIBLE);
                     activity.findViewById(2131361949).setVisibility(View.VISIBLE);
                     activity.findViewById(2131362467).setVisibility(View.VISIBLE);
                     activity.findViewById(2131362428).setVisibility(View.VISIBLE);
                     SlidingUpPanelLayout layout = activity.findViewById(2131361885);
                     if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                        // The panel state picks which of the two companion views is shown: a
                        // collapsed panel shows the first, any other state shows the second.
                        if (layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                           activity.findViewById(2131361895).setVisibility(View.VISIBLE);
                           activity.findViewById(2131361896).setVisibility(View.GONE);
                        } else {
                           activity.findViewById(2131361895).setVisibility(View.GONE);
                           activity.findViewById(2131361896).setVisibility(View.VISIBLE);
                        }
                     }

                     activity.panelHidden = false;
                  }

                  return true;
               }
               // A release that moved beyond the slop is not a tap and is not intercepted.
               break;
            default:
               // Moves, cancels and other actions are never intercepted.
               return false;
         }

         return false;
      }
   }

   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }
}
