// Stand-in for com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (FFmpegKit, retired and not
// served): told on the session's background thread when the session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
