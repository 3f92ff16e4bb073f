package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.R;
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
      this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
      ImagesActivity activity = (ImagesActivity)this.controller.activity;
      if (this.controller.busy) {
         return true;
      } else {
         switch (event.getAction()) {
            case 0:
               this.downX = event.getX();
               this.downY = event.getY();
               break;
            case 1:
               float x = event.getX();
               float y = event.getY();
               float deltaX = Math.abs(x - this.downX);
               float deltaY = Math.abs(y - this.downY);
               float slop = this.touchSlop;
               // A tap: the finger stayed within the touch slop
               if (deltaX < slop && deltaY < slop) {
                  Rect bounds = new Rect();
                  activity.findViewById(R.id.btnMixer).getGlobalVisibleRect(bounds);
                  if (event.getRawY() <= bounds.bottom && !activity.panelHidden) {
                     return false;
                  }

                  Dialog dialog = activity.dialog;
                  if (dialog != null) {
                     View infoView = dialog.findViewById(R.id.overlay_info);
                     if (infoView != null && infoView.isShown()) {
                        final View view = dialog.findViewById(R.id.overlay_info);
                        Runnable pending = this.pending;
                        Handler handler = activity.mainHandler;
                        if (pending != null) {
                           handler.removeCallbacks(pending);
                           this.pending = null;
                        }

                        if (view != null) {
                           pending = () -> view.setVisibility(View.GONE);
                           this.pending = pending;
                           handler.postDelayed(pending, 100L);
                        }

                        return true;
                     }
                  }

                  if (activity.getSoundResource(activity.position) == 0) {
                     return true;
                  }

                  if (!activity.panelHidden) {
                     TransitionManager.beginDelayedTransition((ViewGroup)activity.findViewById(R.id.timedisplay));
                     activity.findViewById(R.id.btnMixer).setVisibility(4);
                     activity.findViewById(R.id.imgCloseSoundSeek).setVisibility(4);
                     activity.findViewById(R.id.btnPlay).setVisibility(4);
                     activity.findViewById(R.id.btnSlideshow).setVisibility(4);
                     activity.findViewById(R.id.btnOptions).setVisibility(4);
                     activity.findViewById(R.id.btnFavorite).setVisibility(4);
                     activity.findViewById(R.id.volumeHeader).setVisibility(4);
                     SlidingUpPanelLayout slideLayout = (SlidingUpPanelLayout)activity.findViewById(R.id.volumecontrols);
                     if (slideLayout != null) {
                        slideLayout.setVisibility(8);
                        activity.findViewById(R.id.btnBack).setVisibility(8);
                        activity.findViewById(R.id.btnCheck).setVisibility(8);
                        slideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                     }

                     activity.panelHidden = true;
                  } else {
                     TransitionManager.beginDelayedTransition((ViewGroup)activity.findViewById(R.id.timedisplay));
                     activity.findViewById(R.id.btnMixer).setVisibility(0);
                     activity.findViewById(R.id.imgCloseSoundSeek).setVisibility(0);
                     activity.findViewById(R.id.btnPlay).setVisibility(0);
                     activity.findViewById(R.id.btnSlideshow).setVisibility(0);
                     activity.findViewById(R.id.btnOptions).setVisibility(0);
                     activity.findViewById(R.id.btnFavorite).setVisibility(0);
                     activity.findViewById(R.id.volumeHeader).setVisibility(0);
                     SlidingUpPanelLayout layout = (SlidingUpPanelLayout)activity.findViewById(R.id.volumecontrols);
                     if (layout != null) {
                        layout.setVisibility(0);
                        if (layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                           activity.findViewById(R.id.btnBack).setVisibility(0);
                           activity.findViewById(R.id.btnCheck).setVisibility(8);
                        } else {
                           activity.findViewById(R.id.btnBack).setVisibility(8);
                           activity.findViewById(R.id.btnCheck).setVisibility(0);
                        }
                     }

                     activity.panelHidden = false;
                  }

                  return true;
               }
               break;
            default:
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
