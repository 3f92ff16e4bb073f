package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored sound selection (indices into the sound arrays), which the main screen's picker writes
 * and the player screen plays and keeps as its favourites. Stored in NSpreferences as a
 * comma-separated list.
 */
public final class SelectionStore {
    public static final String PREFS = "NSpreferences";
    public static final String KEY_SELECTED = "selectedSounds";

    private SelectionStore() {
    }

    public static ArrayList<Integer> loadSelectedSounds(Context context) {
        ArrayList<Integer> selected = new ArrayList<>();
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SELECTED, "");
        for (String part : stored.split(",")) {
            if (!part.isEmpty()) {
                try {
                    selected.add(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                    // A damaged entry is left out.
                }
            }
        }
        return selected;
    }

    public static void saveSelectedSounds(Context context, List<Integer> selected) {
        StringBuilder stored = new StringBuilder();
        for (Integer index : selected) {
            if (stored.length() > 0) {
                stored.append(',');
            }
            stored.append(index);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SELECTED, stored.toString()).apply();
    }
}
