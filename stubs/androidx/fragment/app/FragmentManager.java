// Stand-in for androidx.fragment.app.FragmentManager (fragment, served only as an AAR): the fragments
// shown on one activity (FragmentActivity.getSupportFragmentManager), kept until they are dismissed.
package androidx.fragment.app;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.ArrayList;

/**
 * Holds no tags or back stack, unlike androidx's FragmentManager; add and remove act at once.
 */
public class FragmentManager {
    final Activity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(Activity activity) {
        this.activity = activity;
    }

    void add(Fragment fragment) {
        added.add(fragment);
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.performDestroy();
        }
        added.clear();
    }
}
