// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served): the stand-in
// ads load alike for every request, so it keeps none of the network extras it is built with.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
