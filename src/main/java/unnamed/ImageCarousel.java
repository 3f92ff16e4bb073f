/*
 * Wires the carousel when built: a horizontal layout manager, the endless adapter, page snapping,
 * itself as scroll listener and a touch listener. When a scroll comes to rest, the first visible
 * adapter position is mapped back to an item, its sound becomes current and that page's zoom
 * starts. release detaches the carousel from the recycler.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.R;

import java.util.ArrayList;

/**
 * The player's picture carousel on recycler_view: one picture a page, endless both ways, snapping
 * to a page. When a scroll comes to rest on another picture, the sound follows it (showSound); a
 * tap on the picture shows or hides the controls (ImageViewerTouchListener). While busy, touches on
 * the pictures are held back.
 */
public final class ImageCarousel extends RecyclerView.OnScrollListener {
    public final ImagesActivity activity;
    public final ArrayList items;
    public boolean busy = false;

    public ImageCarousel(ImagesActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new ImagePagerAdapter(this, items));
        new PagerSnapHelper().attachToRecyclerView(recycler);
        recycler.addOnScrollListener(this);
        recycler.addOnItemTouchListener(new ImageViewerTouchListener(this, recycler));
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a finished scroll counts; an empty list is skipped, since the modulo below would
        // otherwise divide by zero.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || items.isEmpty()) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions run up to Integer.MAX_VALUE, so the item is the position modulo size:
        // with 3 items, position 7 is item 1.
        showSound(((ImageItem) items.get(first % items.size())).index);
        // Run directly rather than posted, because the scroll is idle and the page is already laid
        // out.
        new CarouselTask(this, 0).run();
    }

    /**
     * Makes the sound at index the screen's sound: the service switches to it, the mixer slots and
     * the favourite button follow; a sound that cannot play stops playback.
     */
    public final void showSound(int index) {
        ImagesActivity activity = this.activity;
        // For the same sound, nothing is switched and the service is not told again.
        if (index == activity.position) {
            return;
        }
        activity.position = index;
        // A resource of 0 means the sound has nothing to play; the service switches only for a
        // non-zero resource while it is bound.
        int resId = activity.getSoundResource(index);
        if (activity.isBound && activity.musicService != null && resId != 0) {
            activity.musicService.selectTrack(index);
        }
        activity.refreshSoundSlots(true);
        activity.updateFavoriteButton();
        // Playback stops only if it was running, so a paused screen stays as it was.
        if (resId == 0 && !activity.isPaused) {
            activity.pausePlayback();
        }
    }

    /**
     * Lets go of the pictures (the screen is rebuilt or closed).
     */
    public final void release() {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        if (recycler != null) {
            recycler.removeOnScrollListener(this);
            recycler.setAdapter(null);
        }
    }
}
