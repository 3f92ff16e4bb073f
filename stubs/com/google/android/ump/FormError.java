// Stand-in for com.google.android.ump.FormError (Google User Messaging Platform, not served):
// an error of a consent request or form; the stand-in never reports one.
package com.google.android.ump;

public class FormError {

    /**
     * No error code, unlike the SDK's.
     */
    private final String message;

    private FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
