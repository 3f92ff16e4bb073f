/*
 * Sends caught throwables to the Android log as errors and short messages as warnings, under one
 * tag.
 */
package com.soldanor.catchexception;

import android.util.Log;

/**
 * The maker's exception log: caught exceptions and short messages go to the Android log.
 */
public final class CatchException {

    private static final String TAG = "CatchException";

    private CatchException() {
    }

    public static void logException(Throwable throwable) {
        // String.valueOf keeps a null throwable from throwing here.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
