// Stand-in for com.google.android.play.core.splitinstall.SplitInstallManagerFactory (Play Feature
// Delivery, served only as an AAR). There is no Play Store here: the manager keeps its own record of
// installed modules in the app's SharedPreferences (file "splitinstall_standin", string set
// "installed_modules"), so it survives restarts. startInstall accepts any module name while the
// device reports a connected network (else it fails with NETWORK_ERROR, as the store's download
// would); its task succeeds with a new session id, then the registered listeners hear PENDING,
// DOWNLOADING (half, then all of the bytes) and INSTALLED, each later on the main thread. The modules
// are recorded before INSTALLED is told.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplitInstallManagerFactory {
    static final String PREFS_NAME = "splitinstall_standin";
    static final String KEY_INSTALLED = "installed_modules";
    private static final long BYTES_PER_MODULE = 1_000_000L;
    private static int lastSessionId;

    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new StandInManager(context.getApplicationContext());
    }

    private static final class StandInManager implements SplitInstallManager {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();

        StandInManager(Context context) {
            this.context = context;
        }

        private SharedPreferences prefs() {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        @Override
        public Set<String> getInstalledModules() {
            // Reads this record only; Play reports the split APKs actually installed.
            return new HashSet<>(prefs().getStringSet(KEY_INSTALLED, new HashSet<>()));
        }

        @Override
        public Task<Integer> startInstall(SplitInstallRequest request) {
            TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
            List<String> modules = request.getModuleNames();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                mainHandler.post(() -> source.setException(new SplitInstallException(SplitInstallErrorCode.NETWORK_ERROR)));
                return source.getTask();
            }
            int sessionId = ++lastSessionId;
            long total = BYTES_PER_MODULE * modules.size();
            // Each step is posted by the one before, so the task's listeners (which it posts to
            // the main thread) hear the session id before the first state arrives.
            List<Runnable> steps = new ArrayList<>();
            steps.add(() -> source.setResult(sessionId));
            steps.add(() -> tell(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.PENDING, 0, total)));
            steps.add(() -> tell(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADING, total / 2, total)));
            steps.add(() -> tell(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADING, total, total)));
            steps.add(() -> {
                Set<String> installed = getInstalledModules();
                installed.addAll(modules);
                prefs().edit().putStringSet(KEY_INSTALLED, installed).commit();
                tell(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.INSTALLED, total, total));
            });
            runSteps(steps, 0);
            return source.getTask();
        }

        private void runSteps(List<Runnable> steps, int next) {
            if (next < steps.size()) {
                mainHandler.post(() -> {
                    steps.get(next).run();
                    runSteps(steps, next + 1);
                });
            }
        }

        private void tell(SplitInstallSessionState state) {
            for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(state);
            }
        }

        @Override
        public void registerListener(SplitInstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(SplitInstallStateUpdatedListener listener) {
            listeners.remove(listener);
        }

        @Override
        public boolean startConfirmationDialogForResult(SplitInstallSessionState sessionState, Activity activity, int requestCode) {
            // The stand-in never asks for confirmation (no REQUIRES_USER_CONFIRMATION state).
            return false;
        }
    }
}
