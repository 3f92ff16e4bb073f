/*
 * ViewHolder that keeps the page's inner ImageView and a ZoomAnimation built on it, so the adapter
 * and CarouselTask can reset or play that page's zoom.
 */
package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of the player's carousel: the picture and its slow zoom.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ZoomAnimation zoom;

    public ImageViewHolder(android.view.View itemView, ImageView image) {
        super(itemView);
        this.image = image;
        this.zoom = new ZoomAnimation(image);
    }
}
