/*
 * FFmpegKit calls apply when a session completes. apply passes this callback's fields, the session
 * id and the return code to a TaskRunnable. It posts that runnable on the activity's mainHandler,
 * so the saving runs on that handler's thread.
 */
package unnamed;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.ralrelio.naturesounds.ImagesActivity;

import java.util.ArrayList;

/**
 * The end of the FFmpeg mix of the player's sounds: the saving (TaskRunnable kind 0) runs on the
 * main thread with what the mix was made from (the temporary copies, the loading dialog, the
 * position and the mixed file).
 */
public final class MergeCallback implements FFmpegSessionCompleteCallback {
    public final ImagesActivity activity;
    public final ArrayList<MixInput> tempFiles;
    public final LoadingDialog progress;
    public final int index;
    public final String outputPath;

    public MergeCallback(ImagesActivity activity, ArrayList<MixInput> tempFiles, LoadingDialog progress, int index, String outputPath) {
        this.activity = activity;
        this.tempFiles = tempFiles;
        this.progress = progress;
        this.index = index;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(FFmpegSession session) {
        // The id and return code are read at completion and handed to the runnable as values.
        activity.mainHandler.post(new TaskRunnable(this, session.getSessionId(), session.getReturnCode()));
    }
}
