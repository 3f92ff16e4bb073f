// Stand-in for com.arthenica.ffmpegkit.FFmpegSession (FFmpegKit, retired and not served): one run of
// ffmpeg with its arguments; its return code is set when the run ends (null when ffmpeg could not run).
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong lastSessionId = new AtomicLong();

    private final long sessionId = lastSessionId.incrementAndGet();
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
