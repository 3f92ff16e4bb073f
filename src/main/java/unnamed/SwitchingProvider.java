/*
 * Builds a different object on each get() call according to the fixed kind index, taking its
 * inputs from firstProvider and secondProvider. Each case casts what the sources return to the
 * types it needs, so the sources must match the chosen kind or a ClassCastException follows.
 * Several cases also read shared settings flags and the executors in AdExecutors to pick a loader
 * or executor. get() keeps no state of its own and asks the sources again on every call.
 */
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** Builds one of several dependencies, selected by {@code kind}, from two dependency sources. */
public final class SwitchingProvider implements Provider {
  /**
   * Picks the branch in get() and never changes after construction.
   */
  public final int kind;
  public final DependencySource firstProvider;
  public final DependencySource secondProvider;

  /**
   * Argument order differs from field order: kind comes last here but is stored first.
   */
  public SwitchingProvider(
      DependencySource firstProvider, DependencySource secondProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public Object get() {
    int kind = this.kind;
    DependencySource secondProvider = this.secondProvider;
    DependencySource firstProvider = this.firstProvider;
    switch (kind) {
      case 0:
        return new SessionMonitor(
            (SessionInfo) firstProvider.get(), (TimeSource) secondProvider.get());
      case 1:
        SessionInfo sessionInfo = (SessionInfo) firstProvider.get();
        return new ScheduledTaskRunner((ScheduledExecutorService) secondProvider.get());
      case 2:
        // The flag is read on every get(), so changing the setting switches which source supplies
        // the loader for later calls; only the selected source is asked.
        ConfigFlag flag = ConfigFlags.useSecondLoader;
        if (((Boolean) AdSettings.instance.flags.getValue(flag)).booleanValue()) {
          return new LoaderHolder((Loader) secondProvider.get());
        } else {
          return new LoaderHolder((Loader) firstProvider.get());
        }
      case 3:
        WrappingExecutorService signalExecutor;
        ClientInfo clientInfo = (ClientInfo) firstProvider.get();
        ContentFetcher contentFetcher = (ContentFetcher) secondProvider.get();
        // Checked in order: the preferred flag wins over the default flag, and the standard
        // executor is used only when neither is set.
        if (((Boolean) AdSettings.instance.flags.getValue(ConfigFlags.usePreferredExecutor))
            .booleanValue()) {
          signalExecutor = AdExecutors.preferredExecutor;
        } else if (((Boolean) AdSettings.instance.flags.getValue(ConfigFlags.useDefaultExecutor))
            .booleanValue()) {
          signalExecutor = AdExecutors.defaultExecutor;
        } else {
          signalExecutor = AdExecutors.standardExecutor;
        }
        Checks.checkNotNull(signalExecutor);
        // Only the client id is passed on, not the whole ClientInfo.
        return new ContentLoader(clientInfo.id, contentFetcher, signalExecutor);
      case 4:
        SignalSource signalSource = (SignalSource) firstProvider.get();
        WrappingExecutorService wrappingExecutorService = AdExecutors.defaultExecutor;
        Checks.checkNotNull(wrappingExecutorService);
        JSONObject jSONObject = (JSONObject) secondProvider.get();
        // A null JSON object from the second source gives an empty set, anything else a
        // one-element set with a task on the default executor; the JSON object is only tested for
        // null and is not passed on.
        Set<SignalTask> emptySet = jSONObject == null ? Collections.emptySet() : Collections.singleton(new SignalTask(signalSource, wrappingExecutorService));
        Checks.checkNotNull(emptySet);
        return emptySet;
      // Cases 5 to 7 repeat case 4 step for step, so a change to that logic has to be made in all
      // four.
      case 5:
        SignalSource signalSource2 = (SignalSource) firstProvider.get();
        WrappingExecutorService wrappingExecutorService2 = AdExecutors.defaultExecutor;
        Checks.checkNotNull(wrappingExecutorService2);
        JSONObject jSONObject2 = (JSONObject) secondProvider.get();
        Set<SignalTask> emptySet2 = jSONObject2 == null ? Collections.emptySet() : Collections.singleton(new SignalTask(signalSource2, wrappingExecutorService2));
        Checks.checkNotNull(emptySet2);
        return emptySet2;
      case 6:
        SignalSource signalSource3 = (SignalSource) firstProvider.get();
        WrappingExecutorService wrappingExecutorService3 = AdExecutors.defaultExecutor;
        Checks.checkNotNull(wrappingExecutorService3);
        JSONObject jSONObject3 = (JSONObject) secondProvider.get();
        Set<SignalTask> emptySet3 = jSONObject3 == null ? Collections.emptySet() : Collections.singleton(new SignalTask(signalSource3, wrappingExecutorService3));
        Checks.checkNotNull(emptySet3);
        return emptySet3;
      case 7:
        SignalSource signalSource4 = (SignalSource) firstProvider.get();
        WrappingExecutorService wrappingExecutorService4 = AdExecutors.defaultExecutor;
        Checks.checkNotNull(wrappingExecutorService4);
        JSONObject jSONObject4 = (JSONObject) secondProvider.get();
        Set<SignalTask> emptySet4 = jSONObject4 == null ? Collections.emptySet() : Collections.singleton(new SignalTask(signalSource4, wrappingExecutorService4));
        Checks.checkNotNull(emptySet4);
        return emptySet4;
      case 8:
        SettingsStore settingsStore = (SettingsStore) firstProvider.get();
        SettingsParser settingsParser = (SettingsParser) secondProvider.get();
        return new SettingsLoader(settingsStore, settingsParser);
      case 9:
        return new NamedValue((String) firstProvider.get(), (NamedValueSource) secondProvider.get());
      case 10:
        return new FilteredEventSink((EventSink) firstProvider.get(), (EventFilter) secondProvider.get());
      case 11:
        SignalCollector collector = (SignalCollector) firstProvider.get();
        Context context = (Context) secondProvider.get();
        // The cookie manager is wrapped in a callable and run on the collector's executor below.
        IndexedCallable cookieTask = new IndexedCallable(7, WebViewUtils.getCookieManager());

        // Read the WebView cookies, giving up after one second.
        ListenableFuture lsF = collector.executor.submit(cookieTask);
        // The one-second limit is timed on the collector's scheduler, not on its executor.
        ListenableFuture timedF =
            FutureOps.withTimeout(lsF, 1L, TimeUnit.SECONDS, collector.scheduler);

        // This request is never executed; it only carries the timed future and its other fields
        // into the rebuilt request further down.
        SignalRequest e =
            new SignalRequest(
                collector,
                SignalType.WEBVIEW_COOKIE,
                null,
                SignalCollector.noInput,
                Collections.EMPTY_LIST,
                timedF);
        IndexedFunction fallback = new IndexedFunction(15);
        SignalCollector requestCollector = (SignalCollector) e.collector;
        WrappingExecutorService wse = requestCollector.executor;
        // Exception.class, the fallback function and the collector's executor are handed over so
        // that a failed or timed-out cookie read can be mapped by fallback instead of reaching
        // callers unchanged.
        ChainedFuture wF = FutureOps.catching(
                (ListenableFuture) e.result,
                Exception.class,
                fallback,
                wse
        );
        // Copies every field of e except the result, which becomes the chained future, and returns
        // what execute() yields rather than the request itself.
        return new SignalRequest(requestCollector, e.type, (String) e.label, (ListenableFuture) e.input, (List) e.extras, wF).execute();
      case 12:
        WrappingExecutorService executor = AdExecutors.defaultExecutor;
        Checks.checkNotNull(executor);
        // The same default executor goes both to this task and to the signal source.
        IndexedExecutorTask okF = new IndexedExecutorTask(executor, 2);
        AppContextHolder appContext = (AppContextHolder) firstProvider.get();
        Checks.checkNotNull(executor);
        TimeSource clock = (TimeSource) secondProvider.get();
        // Read on every get() and unboxed, so the stored setting must be a non-null Long.
        long timeout = (Long) LongSettings.timeout.get();
        return new TimedSignalSource(okF, timeout, appContext, executor, clock);
      case 13:
        return new ContextSignalSource((AppContextHolder) firstProvider.get(), (TimeSource) secondProvider.get());
      case 14:
        RequestDispatcher dispatcher = (RequestDispatcher) firstProvider.get();
        TransactionSigner serverTransactionSigner = (TransactionSigner) secondProvider.get();
        return new SignedRequestDispatcher(dispatcher, serverTransactionSigner);
      case 15:
        AppState appState = (AppState) firstProvider.get();
        ExecutorService executorService = AdExecutors.workerService;
        Checks.checkNotNull(executorService);
        // The shared worker service gets a fresh wrapper on each call.
        ExecutorWrapper wrappedExecutor = new ExecutorWrapper(executorService);
        EventReporter reporter = (EventReporter) secondProvider.get();
        IndexedTask task = new IndexedTask(9, (byte) 0);
        return new StateReporter(appState, wrappedExecutor, reporter, task);
      case 16:
        Executor taskExecutor = (Executor) firstProvider.get();
        ValidationSettings validationSettings = (ValidationSettings) secondProvider.get();
        return new ExecutorDispatcher(taskExecutor);
      // Any kind outside 0 to 16, negatives included, builds a ValidationLogger.
      default:
        return new ValidationLogger((ValidationSettings) firstProvider.get(), (LogSink) secondProvider.get());
    }
  }
}
