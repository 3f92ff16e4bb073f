// Stand-in for androidx.fragment.app.FragmentActivity (fragment, served only as an AAR): a
// ComponentActivity whose FragmentManager hosts the app's dialog fragments; it passes configuration
// changes on to them and closes their dialogs when the activity is destroyed.
package androidx.fragment.app;

import android.content.res.Configuration;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragmentManager.dispatchConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Fragments end here for good; androidx recreates them from saved state.
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
