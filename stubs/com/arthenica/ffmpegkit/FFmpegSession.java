// Stand-in for com.arthenica.ffmpegkit.FFmpegSession (FFmpegKit, retired and not served): one run of
// ffmpeg with its arguments; its return code is set when the run ends (null when ffmpeg could not run).
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    // Sessions are started on the main thread.
    private static long lastSessionId;

    private final long sessionId = ++lastSessionId;
    final String[] arguments;
    final FFmpegSessionCompleteCallback completeCallback;
    volatile Process process;
    volatile boolean cancelled;
    private volatile ReturnCode returnCode;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }
}
