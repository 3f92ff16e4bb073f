// Stand-in for com.google.android.play.core.splitinstall.SplitInstallException (Play Feature Delivery,
// served only as an AAR): the failure of an install request, with its SplitInstallErrorCode.
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends Exception {
    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
