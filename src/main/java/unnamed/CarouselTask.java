/*
 * Starts the zoom of the carousel page that is first visible. When that page has no view holder
 * yet and a layout is pending, the task reposts itself so it runs again after that layout.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.naturesounds.R;

/**
 * Kind 0: plays the slow zoom of the picture on show, once the carousel has laid it out (posted
 * after a jump to a position, run when a scroll comes to rest).
 */
public final class CarouselTask implements Runnable {
    public final ImageCarousel carousel;

    public CarouselTask(ImageCarousel carousel, int kind) {
        this.carousel = carousel;
    }

    @Override
    public final void run() {
        RecyclerView recycler = carousel.activity.findViewById(R.id.recycler_view);
        // No carousel on screen, or its adapter was released: there is nothing to zoom.
        if (recycler == null || recycler.getAdapter() == null) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recycler.getLayoutManager();
        // With one picture a page after snapping, the first visible item is the page on show.
        int first = lm.findFirstVisibleItemPosition();
        ImageViewHolder holder = first == RecyclerView.NO_POSITION ? null
                : (ImageViewHolder) recycler.findViewHolderForAdapterPosition(first);
        if (holder == null) {
            // Not laid out yet: try again after the coming layout.
            if (recycler.isLayoutRequested()) {
                // Without a pending layout, waiting would not bring the holder, so the task stops
                // instead of reposting without end.
                recycler.post(this);
            }
            return;
        }
        holder.zoom.play();
    }
}
