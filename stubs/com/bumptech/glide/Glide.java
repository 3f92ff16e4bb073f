// Stand-in for com.bumptech.glide.Glide (Glide, served only as an AAR): the entry point; with(fragment)
// gives the request manager that loads images for views of that fragment.
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

/**
 * Unlike Glide, the fragment's lifecycle is ignored: requests are never paused or cleared with it.
 */
public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }
}
