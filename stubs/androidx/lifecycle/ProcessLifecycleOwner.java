// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, served only as an AAR):
// the whole app's lifecycle, moved by the activities' start/resume/pause/stop counts, with the same
// 700 ms delay before ON_PAUSE / ON_STOP so that a configuration change is no trip to the background.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final long TIMEOUT_MS = 700;
    private static ProcessLifecycleOwner instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private Application application;
    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private final Runnable delayedPauseRunnable = () -> {
        if (resumedCounter == 0) {
            pauseSent = true;
            lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        }
        if (startedCounter == 0 && pauseSent) {
            lifecycle.handle(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    };

    public static ProcessLifecycleOwner get() {
        // One per process: an application other than the one attached (a test host starts each
        // test with a new one) is a new process.
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner();
            instance.attach(application);
        }
        return instance;
    }

    private void attach(Application application) {
        this.application = application;
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCounter++;
                if (startedCounter == 1 && stopSent) {
                    lifecycle.handle(Lifecycle.Event.ON_START);
                    stopSent = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCounter++;
                if (resumedCounter == 1) {
                    if (pauseSent) {
                        lifecycle.handle(Lifecycle.Event.ON_RESUME);
                        pauseSent = false;
                    } else {
                        handler.removeCallbacks(delayedPauseRunnable);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCounter--;
                if (resumedCounter == 0) {
                    handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCounter--;
                if (startedCounter == 0 && pauseSent) {
                    lifecycle.handle(Lifecycle.Event.ON_STOP);
                    stopSent = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private final class ProcessLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
        private Lifecycle.State state = Lifecycle.State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            ObserverState entry = new ObserverState(Lifecycling.lifecycleEventObserver(observer));
            observers.put(observer, entry);
            // A second addObserver for the same observer replaces its entry and replays events
            // from INITIALIZED, where LifecycleRegistry ignores a duplicate.
            while (entry.state.compareTo(state) < 0) {
                Lifecycle.Event up = Lifecycle.Event.upFrom(entry.state);
                entry.dispatch(up);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }

        /**
         * Unlike LifecycleRegistry, an observer removed during this pass still gets the event from
         * the copied list, and downward events such as ON_PAUSE go out in insertion order, where
         * the registry sends them to the newest observer first.
         */
        void handle(Lifecycle.Event event) {
            state = event.getTargetState();
            List<ObserverState> targets = new ArrayList<>(observers.values());
            for (ObserverState entry : targets) {
                entry.dispatch(event);
            }
        }
    }

    private final class ObserverState {
        final LifecycleEventObserver observer;
        Lifecycle.State state = Lifecycle.State.INITIALIZED;

        ObserverState(LifecycleEventObserver observer) {
            this.observer = observer;
        }

        void dispatch(Lifecycle.Event event) {
            state = event.getTargetState();
            observer.onStateChanged(ProcessLifecycleOwner.this, event);
        }
    }
}
