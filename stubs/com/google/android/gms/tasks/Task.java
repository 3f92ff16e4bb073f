// Stand-in for com.google.android.gms.tasks.Task (Play services Tasks, served only as an AAR): a result
// that a TaskCompletionSource sets once, on the main thread (the split-install stand-in's). Success and
// failure listeners run on the executor they were added with (the main thread when none is given),
// also when they are added after completion.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Only success and failure listeners; the library's Task also has getResult, isSuccessful,
 * addOnCompleteListener and continuations.
 */
public class Task<TResult> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> executor.execute(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        }));
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> executor.execute(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        }));
        return this;
    }

    private void whenComplete(Runnable dispatch) {
        if (complete) {
            dispatch.run();
        } else {
            pending.add(dispatch);
        }
    }

    /**
     * Unlike the Tasks library, a second completion is not refused; it overwrites the result.
     */
    void complete(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable dispatch : pending) {
            dispatch.run();
        }
        pending.clear();
    }
}
