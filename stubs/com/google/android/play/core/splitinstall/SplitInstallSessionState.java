// Stand-in for com.google.android.play.core.splitinstall.SplitInstallSessionState (Play Feature
// Delivery, served only as an AAR): one state update of an install session.
package com.google.android.play.core.splitinstall;

public class SplitInstallSessionState {
    private final int sessionId;
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    /**
     * No module names or error code here, unlike Play's state.
     */
    SplitInstallSessionState(int sessionId, int status, long bytesDownloaded, long totalBytesToDownload) {
        this.sessionId = sessionId;
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
