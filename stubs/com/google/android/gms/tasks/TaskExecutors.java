// Stand-in for com.google.android.gms.tasks.TaskExecutors (Play services Tasks, served only as an AAR):
// MAIN_THREAD runs each command later on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskExecutors() {
    }
}
