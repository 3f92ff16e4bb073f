// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served): a banner size;
// the stand-in banners stay empty, so it keeps no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }

    /**
     * The height is fixed at 50, where the SDK works it out from the width and the device.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
