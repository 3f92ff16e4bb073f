/*
 * The constructor builds a RecyclerView with a vertical LinearLayoutManager and a SoundAdapter
 * over this grid, and appends it to contentView, which must be a ViewGroup. Taps arrive in
 * onItemClicked. An available item toggles its index in selectedIndices and refreshes only its own
 * row. An unavailable item is looked up in moduleRanges, and the first range containing it is
 * handed to the activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.naturesounds.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sound picker's content: a grid of every listed sound's thumbnail, put into the picker
 * dialog's view. A tap on an available sound selects or unselects it (selectedIndices is the
 * screen's own selection); a tap on a sound of a module that is locked or not installed offers the
 * module's download.
 */
public final class PickerContentView extends SoundGrid {
    public final RecyclerView recyclerView;
    public final ArrayList<Integer> selectedIndices;
    public final List<SoundRange> moduleRanges;

    public PickerContentView(BaseActivity activity, View contentView, ArrayList<Integer> selectedIndices,
                             List<SoundRange> moduleRanges) {
        this.activity = activity;
        this.context = activity;
        this.selectedIndices = selectedIndices;
        this.moduleRanges = moduleRanges;
        this.adapter = new SoundAdapter(this);
        recyclerView = new RecyclerView(activity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        ((ViewGroup) contentView).addView(recyclerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final boolean isSelected(int index) {
        return selectedIndices.contains(index);
    }

    @Override
    public final void onItemClicked(SoundItem item, int row) {
        if (item.available) {
            if (isSelected(item.index)) {
                // Integer.valueOf selects remove(Object), so the index is removed by value; a bare
                // int would remove by position instead.
                selectedIndices.remove(Integer.valueOf(item.index));
            } else {
                // Reached only when the index is absent, so a toggle never adds a duplicate.
                selectedIndices.add(item.index);
            }
            // Reads the list again, so the item's flag matches the list after the toggle.
            item.selected = isSelected(item.index);
            adapter.notifyItemChanged(row);
            return;
        }
        // Bounds are inclusive. An index in no range is ignored, and with overlapping ranges the
        // first in list order wins.
        for (SoundRange range : moduleRanges) {
            if (item.index >= range.start && item.index <= range.end) {
                ((BaseSoundsActivity) activity).showInstallDialog(item.index, range.moduleName);
                return;
            }
        }
    }
}
