/*
 * Builds each page in code and binds it by wrapping the adapter position onto the item list. The
 * zoom is reset on bind and on recycling, so a reused page never carries the previous picture's
 * zoom.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The pages of the player's carousel: the pictures of the available sounds, one screen each,
 * repeated without end in both directions (position p shows item p % size).
 */
public final class ImagePagerAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public final ImageCarousel carousel;
    public final ArrayList items;

    public ImagePagerAdapter(ImageCarousel carousel, ArrayList items) {
        this.carousel = carousel;
        this.items = items;
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The picture sits in a frame that clips it, so its zoom stays inside the page.
        FrameLayout page = new FrameLayout(parent.getContext());
        // Each page fills the recycler, which with snapping gives one picture a screen.
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setClipChildren(true);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(page, image);
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        // The position is taken modulo the size: with 4 items, position 9 shows item 1.
        ImageItem item = (ImageItem) items.get(position % items.size());
        holder.zoom.reset();
        holder.image.setImageResource(item.drawableId);
    }

    @Override
    public final void onViewRecycled(ImageViewHolder holder) {
        holder.zoom.reset();
    }

    @Override
    public final int getItemCount() {
        // An empty list gives no pages, which also keeps the modulo in onBindViewHolder from
        // dividing by zero. Otherwise the count is the largest int, so scrolling practically never
        // reaches an end.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
