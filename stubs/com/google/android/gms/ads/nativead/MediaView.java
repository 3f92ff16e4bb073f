// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK, not served): an
// empty FrameLayout, inflated from the app's native-ad layout; the stand-in ads have no media.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
