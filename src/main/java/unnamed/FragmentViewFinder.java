/*
 * Looks up child views inside a fragment's root view. hasView reports whether the fragment's mView
 * is set; findViewById searches that view, and when it is null it reports the failure through
 * Errors.fail and then returns null.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViewFinder extends ViewFinder {
    public final Fragment fragment;

    public FragmentViewFinder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean hasView() {
        return this.fragment.mView != null;
    }

    @Override
    public final View findViewById(int id) {
        Fragment fragment = this.fragment;
        View view = fragment.mView;
        if (view != null) {
            return view.findViewById(id);
        }
        Errors.fail(Strings.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }
}
