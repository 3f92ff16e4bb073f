package unnamed;

import android.content.Context;

import com.ralrelio.naturesounds.BaseActivity;

/**
 * A grid of sound thumbnails: its adapter (null until the grid has one), the height-to-width ratio
 * of the thumbnails (0 until measured), and the screen and context it belongs to.
 */
public class SoundGrid {
    public SoundAdapter adapter;
    public float thumbRatio;
    public BaseActivity activity;
    public Context context;

    /** A tap on a thumbnail. */
    public void onItemClicked(SoundItem item, int row) {
    }
}
