/*
 * Implements many unrelated callback, provider and listener interfaces in one class, with behavior
 * fixed by an int kind and an untyped target set at construction. Constructors store target
 * directly, build one from kind, or derive it from a content URI, an ad listener or an ad
 * component's providers. Most methods cast target to the type they expect, so calling a method on
 * an instance built for a different role fails with a ClassCastException. Among the methods, only
 * onResult and onError read kind; the rest rely on the caller pairing the method with a matching
 * target.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MusicService;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedDelegate implements WebMessageListenerBoundaryInterface, CursorSource, EventDispatcher, MenuPresenter.Callback, TimeSetListener, LoaderFactory, SuccessListener, CanceledListener, FailureListener, CompleteListener, OnApplyWindowInsetsListener, ActivityResultCallbackLib, InstanceProvider, FutureListener, AdEventHandler, SignalSource {
    public static final LoggerDefaults DEFAULTS = new LoggerDefaults();
    /**
     * Picks this instance's role. It never changes, and onResult and onError switch on it.
     */
    public final int kind;
    /**
     * Role-specific state such as a map, latch, provider client, listener, provider or host
     * object. It is null for kind 27, and can be null for kind 6 when no content provider matches
     * the URI.
     */
    public Object target;

    /**
     * Used for kinds that own a fresh container: 10 gets a HashMap, 15 a latch, 16 an
     * insertion-ordered map, 27 nothing, and every other kind a SlotTable(23).
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.target = new HashMap();
                return;
            case 15:
                // With a count of 1, the first call to onSuccess, onCanceled or onFailure releases
                // every waiter.
                this.target = new CountDownLatch(1);
                return;
            case 16:
                // addIfAbsent casts target to LinkedHashMap, so it needs this kind or a
                // LinkedHashMap passed to the two-argument constructor.
                this.target = new LinkedHashMap();
                return;
            case 27:
                return;
            default:
                this.target = new SlotTable(23);
                return;
        }
    }

    /**
     * Takes a target that is already built; the caller must choose a kind whose methods match
     * target's type.
     */
    public TaggedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6 holds an unstable client for the provider at uri. query and close both accept a null
     * client, and close is what releases it.
     */
    public TaggedDelegate(Context context, Uri uri) {
        this.kind = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Kind 19 keeps only the listener, which onAdEvent forwards events to.
     */
    public TaggedDelegate(AdListenerOwner owner, RemoteAdListener listener) {
        this.kind = 19;
        this.target = listener;
    }

    /**
     * Kind 20 builds its provider graph bottom-up. Indexed and kind providers wrap the component's
     * base and config providers, a composite combines those with context, executor and app info,
     * and the final ad loader provider receives all of them. The same indexedProvider and
     * kindProvider instances feed both the composite and the final provider.
     */
    public TaggedDelegate(AdComponent component, Context context, String adUnitId, zzr adSize) {
        this.kind = 20;
        InstanceFactory contextFactory = InstanceFactory.of(context);
        InstanceFactory adSizeFactory = InstanceFactory.of(adSize);
        InstanceFactory adUnitIdFactory = InstanceFactory.of(adUnitId);
        SingletonProvider baseProvider = component.baseProvider;
        SingletonProvider indexedProvider = SingletonProvider.wrap(new IndexedProvider(baseProvider, 26));
        SingletonProvider configProvider = component.configProvider;
        SingletonProvider kindProvider = SingletonProvider.wrap(new KindProvider(configProvider, 10));
        SingletonProvider executorProvider = component.executorProvider;
        InstanceFactory appInfoFactory = component.appInfoFactory;
        SingletonProvider compositeProvider = SingletonProvider.wrap(new CompositeProvider(contextFactory, executorProvider, appInfoFactory, indexedProvider, kindProvider, 19));
        CommonModule commonModule = component.commonModule;
        SingletonProvider settingsProvider = component.settingsProvider;
        this.target = SingletonProvider.wrap(new AdLoaderProvider(contextFactory, adSizeFactory, adUnitIdFactory, compositeProvider, indexedProvider, kindProvider, commonModule, settingsProvider, baseProvider));
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Prints one line to stderr in the form timestamp, then log site in brackets, then message. An
     * entry without a log site goes to Checks.fail instead of printing.
     */
    public static void reportLoggingError(String message, LogEntry logEntry) {
        StringBuilder sb = new StringBuilder();
        // The entry's timestamp is in nanoseconds.
        sb.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(logEntry.timestampNanos / 1000000L)));
        sb.append(": logging error [");
        SourceLocation sourceLocation = logEntry.logSite;
        if (sourceLocation != null) {
            SourceLocationFormat.append(1, sourceLocation, sb);
            System.err.println(sb.append("]: ").append(message));
            System.err.flush();
            return;
        }
        Checks.fail("cannot request log site information prior to postProcess()");
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // Forwards the event payload to the remote listener. A RemoteException is logged and
        // dropped, so the caller never sees it.
        try {
            ((RemoteAdListener) this.target).onEvent(adEvent.payload());
        } catch (RemoteException e) {
            AdLog.warn(e, "");
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        // This is the client acquired by the Uri constructor, null when no provider matched.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            try {
                // selectionArgs supplies the value bound to the single ? placeholder. Returns null when
                // there is no client or the remote call fails, so callers must check for null.
                return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
        return null;
    }

    @Override
    public final ItemLoader build(LoaderRegistry registry) {
        // Needs target to be Resources, and returns a new loader on every call.
        return new ResourceItemLoader((Resources) this.target, PassThroughLoader.INSTANCE);
    }

    @Override
    public final ListenableFuture fetchSignals() {
        // Builds the signal future in four steps: normalize the format, snapshot the extras,
        // classify consent, then gather tasks per adapter and start the gather.
        SignalCollector signalCollector = (SignalCollector) this.target;
        // Lowercasing with Locale.ROOT keeps the format identical whatever the device language.
        boolean lowercaseFormat = (Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.LOWERCASE_FORMAT);
        String format = signalCollector.request.format;
        if (lowercaseFormat) {
            format = format.toLowerCase(Locale.ROOT);
        }
        Bundle extras;
        // The extras are copied under the holder's lock, so later edits to the shared bundle don't
        // reach this request. With the flag off, an empty bundle is used instead.
        if ((Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.COPY_REQUEST_EXTRAS)) {
            ExtrasHolder extrasHolder = signalCollector.extrasHolder;
            synchronized (extrasHolder) {
                extras = new Bundle(extrasHolder.extras);
            }
        } else {
            extras = new Bundle();
        }
        // Stays empty when consent reporting is off. Otherwise it is EMPTY if the consent string
        // or update time is missing, else VALID or INVALID according to isValid().
        String consentState = "";
        if ((Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.REPORT_CONSENT_STATE)) {
            ConsentInfo consentInfo = AdsRuntime.INSTANCE.diagnostics.settings().consentInfo();
            if (!TextUtils.isEmpty(consentInfo.consentString) && consentInfo.updatedAt != null) {
                if (consentInfo.isValid()) {
                    consentState = "VALID";
                } else {
                    consentState = "INVALID";
                }
            } else {
                consentState = "EMPTY";
            }
        }
        ArrayList signalTasks = new ArrayList();
        JSONArray rtbAdapters = signalCollector.request.rtbAdapters;
        // An RTB adapter list in the request takes precedence over the adapter registry.
        if (rtbAdapters != null) {
            HashMap adapterMap = new HashMap();
            // Each entry gives at most one adapter, named by the first element of its rtb_adapters
            // array. Entries without a name are skipped, and a later entry with the same name
            // replaces the earlier config.
            for (int i = 0; i < rtbAdapters.length(); i++) {
                try {
                    JSONObject adapterEntry = rtbAdapters.getJSONObject(i);
                    JSONArray adapterNames = adapterEntry.optJSONArray("rtb_adapters");
                    String adapterName = "";
                    if (adapterNames != null && adapterNames.length() > 0) {
                        adapterName = adapterNames.getString(0);
                    }
                    if (!TextUtils.isEmpty(adapterName)) {
                        JSONObject data = adapterEntry.optJSONObject("data");
                        Bundle bundle = new Bundle();
                        if (data != null) {
                            Iterator<String> keys = data.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // optString stores every data value as text, so a JSON number 5
                                // becomes the string "5".
                                bundle.putString(key, data.optString(key, ""));
                            }
                        }
                        adapterMap.put(adapterName, new AdapterConfig(adapterName, true, true, false, bundle));
                    }
                } catch (JSONException e) {
                    // A malformed entry is reported and logged, and the loop goes on to the next
                    // index.
                    AdsRuntime.INSTANCE.diagnostics.reportError(new JSONException("Malformed RTB adapter config."), "RecursiveRtbAdapterMap.parseAdapters");
                    AdLog.error(e, "Malformed RTB adapter config.");
                }
            }
            // signalTasks is still empty here, so collectSignals works only from the parsed
            // adapter map.
            signalCollector.collectSignals(signalTasks, adapterMap);
        } else {
            boolean useCachedAdapters = (Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.USE_CACHED_ADAPTERS);
            AdapterRegistry adapterRegistry = signalCollector.adapterRegistry;
            String adUnitId = signalCollector.adUnitId;
            // Builds one task per network returned by adaptersFor. Each task gets that network's
            // own bundle from networkExtras, or null when networkExtras is absent or has no bundle
            // for it.
            if (!useCachedAdapters) {
                Iterator it = adapterRegistry.adaptersFor(adUnitId, format).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    Bundle networkExtras = signalCollector.request.adRequest.networkExtras;
                    signalTasks.add(signalCollector.createSignalTask(key, list, networkExtras != null ? networkExtras.getBundle(key) : null, true, true));
                }
                signalCollector.collectSignals(signalTasks, adapterRegistry.allAdapters());
            } else {
                // On the cached path no tasks are built here; collectSignals receives the cached
                // adapters for this ad unit and format.
                signalCollector.collectSignals(signalTasks, adapterRegistry.cachedAdaptersFor(adUnitId, format));
            }
        }
        // The gather waits on a frozen copy of the task list taken after collectSignals has run,
        // while the assembler keeps the live list.
        FrozenList frozenList = FrozenList.copyOf(signalTasks);
        SignalAssembler signalAssembler = new SignalAssembler(signalTasks, extras, consentState, 10);
        AdExecutor executor = signalCollector.executor;
        GatheredFuture gatheredFuture = new GatheredFuture(frozenList, true, false);
        // The task is built around the future and assigned before start(), so the future has its
        // assembler and executor when it starts.
        gatheredFuture.task = new GatherTask(gatheredFuture, signalAssembler, executor);
        gatheredFuture.start();
        return gatheredFuture;
    }

    /**
     * Reports the error object held in target to the given listener.
     */
    @Override
    public final void dispatch(Object listener) {
        ((AdErrorListener) listener).onAdError((zze) this.target);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        // Tells the host window's callback that the submenu opened. With no callback it does
        // nothing, and it returns true either way.
        Window.Callback callback = ((AppCompatDelegateImpl) this.target).mWindow.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * Writes value through a StructuredWriter configured from target's indent, lenient, htmlSafe
     * and serializeNulls settings, and returns the text. On IOException it returns whatever
     * reached the buffer before the failure.
     */
    public final String serialize(Object value) {
        StringWriter stringWriter = new StringWriter();
        try {
            SerializerConfig config = (SerializerConfig) this.target;
            StructuredWriter structuredWriter = new StructuredWriter(stringWriter, config.indent, config.lenient, config.htmlSafe, config.serializeNulls);
            structuredWriter.write(value);
            structuredWriter.finish();
            structuredWriter.out.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    @Override
    public final void close() {
        // Releases the client from the Uri constructor, and does nothing when none was acquired.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Closing a menu lets the delegate in target check and close its action menu.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ((AppCompatDelegateImpl) this.target).checkCloseActionMenu(menu);
    }

    @Override
    public final void onResult(Object result) {
        // Kind 23 stores the loaded ad on the native loader's session. Every other kind treats
        // result as an AdState, marks it ready and notifies the controller's callbacks.
        switch (this.kind) {
            case 23:
                {
                    NativeAdLoader nativeAdLoader = (NativeAdLoader) this.target;
                    nativeAdLoader.session.setLoadedAd((LoadedAd) result);
                    AdSession session = nativeAdLoader.session;
                    ResultFuture pendingResult;
                    // The pending result is read under the session's lock. It is completed with
                    // the handle when one is created, cancelled when the handle is null, and left
                    // untouched when there is no pending result.
                    synchronized (session) {
                        pendingResult = session.pendingResult;
                    }
                    OmidHandle omidHandle = nativeAdLoader.createOmidHandle("Google", true);
                    if (omidHandle != null && pendingResult != null) {
                        pendingResult.complete(omidHandle);
                    } else if (pendingResult != null) {
                        pendingResult.cancel(false);
                    }
                    return;
                }
            default:
                ((AdState) result).ready = true;
                ((AdController) this.target).callbacks.notifyChanged();
                return;
        }
    }

    public final void persistFlags() {
        // The flush future is not returned, so callers cannot wait on it. With the flag on a
        // LoggingCallback is attached; otherwise only failures are logged, both on the background
        // executor.
        ListenableFuture future = ((FlagStore) this.target).flush();
        if ((Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.LOG_FLAG_PERSIST)) {
            future.addListener(new CallbackRunner(0, future, new LoggingCallback("persistFlags", 4)), AdExecutors.BACKGROUND);
            return;
        }
        FutureLogging.logFailures(future, "persistFlags", AdExecutors.BACKGROUND);
    }

    /**
     * Keys entries by their first timestamp and keeps the first entry seen for each key. An entry
     * with no timestamps is ignored. For example, adding [5, 9] and then [5] keeps only the first
     * entry under 5. Keys are boxed as Long, so lookups must use Long values.
     */
    public final void addIfAbsent(TimedEntry entry) {
        long[] timestamps = entry.timestamps;
        if (timestamps.length > 0) {
            Map map = (LinkedHashMap) this.target;
            if (map.containsKey(timestamps[0])) {
                return;
            }
            map.put(timestamps[0], entry);
        }
    }

    @Override
    public final Object get() {
        // Creates a new ClientFactory from target's context on every call; nothing is cached.
        return new ClientFactory(((ContextHolder) this.target).context, new ProviderSwitch(18), new MapperSwitch(12), 8);
    }

    /**
     * Advertising array-buffer support is what lets onPostMessage receive payloads of type 1 as
     * well as strings.
     */
    @Override // org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void handleActivityResult(Object obj) {
        // Sends the billing response code and the intent's extras to the activity's receiver if it
        // has one. It logs a warning unless the result code is RESULT_OK (-1) and the response
        // code is 0, and it always finishes the activity.
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        Intent intent = activityResult.getData();
        int responseCode = BillingLog.resultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.U;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            BillingLog.warn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onTimeSet(int hours, int minutes) {
        ImagesActivity imagesActivity = (ImagesActivity) this.target;
        // Converts the chosen duration to seconds, e.g. 1 h 30 min gives 3600 + 1800 = 5400. A
        // zero duration changes nothing.
        int totalSeconds = (minutes * 60) + (hours * 3600);
        if (totalSeconds > 0) {
            imagesActivity.slideshowValue = totalSeconds;
            SharedPreferences.Editor edit = imagesActivity.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
            edit.putInt("slideshowHours", hours);
            edit.putInt("slideshowMins", minutes);
            edit.apply();
            // When bound, the service's total and remaining slideshow time both restart at the new
            // value and a message is shown. When not bound, playback starts only if the current
            // position has a sound.
            if (imagesActivity.isBound) {
                MusicService musicService = imagesActivity.musicService;
                musicService.slideshowRemaining = musicService.slideshowSeconds = imagesActivity.slideshowValue;
                imagesActivity.updateTimerUi();
                imagesActivity.showMessage(imagesActivity.getString(2131886546), BaseActivity.TOAST_TYPE_INFO);
            } else if (imagesActivity.getSoundResource(imagesActivity.position) != 0) {
                imagesActivity.startPlayback();
            }
            // Shows the new duration in the title whether or not playback started.
            imagesActivity.showTitleDelayed(MusicService.formatTime(totalSeconds));
        }
    }

    /**
     * Success releases the latch, so a waiter on a kind 15 instance wakes on the first outcome,
     * whatever it is.
     */
    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Cancellation releases the latch as well.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets barInsets = insets.getInsets(519);
        Insets cutoutInsets = insets.getInsets(128);
        // Each edge uses the larger of the two inset sets. Side insets apply only in landscape
        // and are 0 otherwise.
        int topInset = Math.max(cutoutInsets.top, barInsets.top);
        int bottomInset = Math.max(cutoutInsets.bottom, barInsets.bottom);
        BaseSoundsActivity baseSoundsActivity = (BaseSoundsActivity) this.target;
        int orientation = baseSoundsActivity.getResources().getConfiguration().orientation;
        int leftInset = orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(cutoutInsets.left, barInsets.left) : 0;
        int rightInset = orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(cutoutInsets.right, barInsets.right) : 0;
        // The root view gets the wider side inset on both sides and no bottom padding; the
        // container takes the bottom inset. For example, landscape with left 0 and right 88 pads
        // both sides of the root by 88.
        view.setPadding(Math.max(leftInset, rightInset), topInset, Math.max(leftInset, rightInset), 0);
        // A view that is missing is skipped, so layouts without any of these ids still get padded.
        View container = baseSoundsActivity.findViewById(2131361992);
        if (container != null) {
            container.setPadding(leftInset, topInset, rightInset, bottomInset);
        }
        View statusBarShadow = baseSoundsActivity.findViewById(2131362501);
        if (statusBarShadow != null) {
            ViewGroup.LayoutParams layoutParams = statusBarShadow.getLayoutParams();
            // The status bar shadow is sized to exactly the top inset.
            layoutParams.height = topInset;
            statusBarShadow.setLayoutParams(layoutParams);
        }
        View navigationBarShadow = baseSoundsActivity.findViewById(2131362116);
        if (navigationBarShadow != null) {
            ViewGroup.LayoutParams layoutParams2 = navigationBarShadow.getLayoutParams();
            layoutParams2.height = bottomInset;
            navigationBarShadow.setLayoutParams(layoutParams2);
            // This view disappears when there is no bottom inset.
            navigationBarShadow.setVisibility(bottomInset > 0 ? View.VISIBLE : View.GONE);
        }
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        // The error is checked first, so a task that both failed and was cancelled is reported as
        // a TaskFailure value. A cancellation without an error cancels the sink, and anything else
        // sets the task's result.
        Exception error = task.getError();
        if (error == null) {
            ResultSink resultSink = (ResultSink) this.target;
            if (task.canceled) {
                resultSink.cancel(null);
                return;
            }
            resultSink.set(task.getResult());
            return;
        }
        ((ResultSink) this.target).set(new TaskFailure(error));
    }

    @Override // org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // The raw message and its ports arrive as handlers and are cast to boundary interfaces
        // through reflection before use.
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) WebkitReflection.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessage.getPorts();
        PortWrapper[] portWrappers = new PortWrapper[ports.length];
        for (int i = 0; i < ports.length; i++) {
            PortWrapper portWrapper = new PortWrapper(14, false);
            portWrapper.port = (WebMessagePortBoundaryInterface) WebkitReflection.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            portWrappers[i] = portWrapper;
        }
        MessageData messageData;
        // With array-buffer support, payload type 0 is read as a string and type 1 as an array
        // buffer, and any other type gives null so the message is dropped. Without support, the
        // older string data is used.
        if (WebFeatures.ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) WebkitReflection.cast(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    messageData = null;
                } else {
                    messageData = new MessageData(payload.getAsArrayBuffer());
                }
            } else {
                messageData = new MessageData(payload.getAsString());
            }
        } else {
            messageData = new MessageData(webMessage.getData());
        }
        if (messageData != null) {
            IsomorphicObjectBoundaryInterface replyBoundary = (JsReplyProxyBoundaryInterface) WebkitReflection.cast(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyProxy peer = (ReplyProxy) replyBoundary.getOrCreatePeer(new PeerFactory(2, replyBoundary));
            SessionService sessionService = (SessionService) ((SessionServiceHolder) this.target).delegate;
            int dataType = messageData.type;
            // Only string data is accepted; an array-buffer message throws IllegalStateException
            // out of this listener.
            if (dataType != 0) {
                String error = TextJoin.join(new StringBuilder("Wrong data accessor type detected. "), dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String");
                throw new IllegalStateException(error);
            }
            String text = messageData.text;
            // Expects JSON such as {"method":"startSession","data":{"adSessionId":"a1"}}. A
            // missing method, data or adSessionId raises JSONException, which is logged and the
            // message ignored.
            try {
                JSONObject json = new JSONObject(text);
                String method = json.getString("method");
                String adSessionId = json.getJSONObject("data").getString("adSessionId");
                if (method.equals("startSession")) {
                    sessionService.startSession(adSessionId);
                    return;
                }
                // finishSession finishes and removes a known session. Unknown ids and any other
                // method are ignored.
                if (method.equals("finishSession")) {
                    HashMap sessions = sessionService.sessions;
                    OmidSession omidSession = (OmidSession) sessions.get(adSessionId);
                    if (omidSession != null) {
                        omidSession.finish();
                        sessions.remove(adSessionId);
                        return;
                    }
                }
            } catch (JSONException e) {
                ServiceLog.error("Error parsing JS message in JavaScriptSessionService.", e);
                return;
            }
        }
    }

    /**
     * Failure also releases the latch; the exception itself is not kept.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onError(Throwable error) {
        // Only kind 23 reacts, reporting the error when the flag is on; every other kind ignores
        // it.
        switch (this.kind) {
            case 23:
                {
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(AdFlags.REPORT_OMID_ERRORS)) {
                        AdsRuntime.INSTANCE.diagnostics.reportException(error, "omid native display exp");
                    }
                    return;
                }
            default:
                return;
        }
    }
}
