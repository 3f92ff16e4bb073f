// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform,
// not served): the parameters of a consent update request; the stand-in needs none.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * Takes no settings, unlike the SDK's Builder.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
