/*
 * Runs one of two follow-ups for a mobile ads initializer, picked by kind: 0 completes
 * initialization and any other kind handles a timeout.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final MobileAdsInitializer owner;

    public InitRunnable(MobileAdsInitializer initializer, int n) {
        this.kind = n;
        this.owner = initializer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final MobileAdsInitializer owner = this.owner;
                final InitReporter reporter = owner.reporter;
                synchronized (reporter) {
                    // Under the reporter's lock, an init_finished event is added and the buffered
                    // events are sent only when the reporting flag is on and nothing was reported
                    // yet; setting reported makes this happen at most once.
                    if ((Boolean) FlagService.INSTANCE.reader.get(Flags.INIT_FINISHED_REPORTING) && !reporter.reported) {
                        final HashMap event = reporter.baseParams();
                        event.put("action", "init_finished");
                        final ArrayList events = reporter.events;
                        events.add(event);
                        final int size = events.size();
                        for (int i = 0; i < size; i++) {
                            // Sends every buffered event in insertion order, earlier ones
                            // included, with the new event last; the list is not cleared.
                            reporter.sink.send((Map) events.get(i));
                        }
                        reporter.reported = true;
                    }
                }
                // The tracker callback and the finished flag run whether or not reporting
                // happened.
                owner.tracker.onInitFinished();
                owner.initFinished = true;
                return;
            }
            default: {
                final MobileAdsInitializer owner = this.owner;
                synchronized (owner) {
                    // Acts only if initialization has not completed. It records a failed status
                    // with the elapsed time in milliseconds (for example, a start of 2000 and a
                    // current value of 32000 give 30000), logs and tracks a timeout event, and
                    // fails the init future.
                    if (!owner.completed) {
                        owner.setAdapterStatus("com.google.android.gms.ads.MobileAds", (int)(SystemClock.elapsedRealtime() - owner.startTime), "Timeout.", false);
                        owner.reporter.logAdapterEvent("com.google.android.gms.ads.MobileAds", "timeout");
                        owner.tracker.onAdapterEvent("com.google.android.gms.ads.MobileAds", "timeout");
                        owner.initFuture.setException((Throwable) new Exception());
                    }
                }
                return;
            }
        }
    }

}
