/*
 * Pairs an integer kind tag with one untyped value and implements many single-method callback,
 * factory and listener interfaces on top of that pair. Each constructor fixes the tag and stores a
 * payload. Each interface method casts the payload to the one type it needs, so a method works
 * only on an instance built by the matching constructor. call and apply also branch on the tag.
 * The tasks handled here are unrelated: default extension and module sets, a main-thread
 * asynchronous handler, Lottie decoding from a network stream with optional caching, hashing byte
 * ranges of a shared buffer, calendar item styling, and applying a sleep timer to an activity.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.os.HandlerCompat;
import androidx.core.util.Preconditions;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.NetworkCache;
import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MusicService;
import com.google.android.gms.internal.ads.zzcbd;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import j$.util.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds fixed by the dedicated constructors are 0, 5, 13, 17, 21, 23 and 28. The int constructors
 * accept any caller-chosen kind, so the caller must pair the kind with a payload that the later
 * casts expect.
 */
public final class ConfigHolder implements DigestSource, BundleListener, ComponentFactory, ValueSource, DirectorySupplier, LoaderFactory, EngineLoadCallback, AdFailureListener, ListenerCall, InstanceFactory, FailureCallback, SeiConsumer, TargetCall, TimeSetListener {
    /**
     * Shared module appended after Modules.DEFAULT by the default branch of the int constructor,
     * so every instance built that way refers to this same object.
     */
    public static final TypedHandler EXTRA_MODULE = new TypedHandler(26);
    /**
     * Shared extension appended after Extensions.DEFAULT for kind 2; every kind-2 instance refers
     * to this same object.
     */
    public static final IndexedExtension EXTRA_EXTENSION = new IndexedExtension(12);
    /**
     * Decides which cast of value is valid; call and apply branch on it.
     */
    public final int type;
    /**
     * Payload whose runtime type depends on the constructor used. Methods cast it without
     * checking, so a mismatched instance throws ClassCastException. forType may also fill it
     * lazily.
     */
    public Object value;

    /**
     * Kinds 2, 7 and 12 get their own default payloads. Every other kind, including 0, falls
     * through to the module options built in the default branch.
     */
    public ConfigHolder(int kind) {
        this.type = kind;
        switch (kind) {
            case 2: {
                Extension[] extensions = {Extensions.DEFAULT, EXTRA_EXTENSION};
                this.value = new CompositeExtension(extensions);
                return;
            }
            case 7: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the platform offers Handler.createAsync directly, and HandlerCompat
                // reaches it through its Api28Impl.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerCompat.Api28Impl.createAsync(mainLooper);
                } else {
                    // Creates an asynchronous handler through the hidden constructor on older releases.
                    try {
                        // The three-argument constructor is not public, so it is looked up by
                        // reflection and called with the main looper, no callback, and the async
                        // flag set to true.
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // When reflection is blocked or the constructor is absent, an ordinary
                        // handler on the same looper is used instead of failing construction.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Unwraps what the constructor itself threw, so the caller sees the
                        // original RuntimeException or Error rather than the reflection wrapper;
                        // checked causes go through Exceptions.rethrow.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        Exceptions.rethrow(cause);
                        throw null;
                    }
                }
                this.value = handler;
                return;
            }
            case 12:
                this.value = new DelayConfig(0, 500L);
                return;
            default: {
                // Reached for any kind other than 2, 7 and 12; the 19 is passed to ModuleOptions
                // unchanged.
                Module[] modules = {Modules.DEFAULT, EXTRA_MODULE};
                this.value = new ModuleOptions(19, modules);
                return;
            }
        }
    }

    /**
     * Each inset side must be non-negative or Preconditions throws IllegalArgumentException before
     * anything is stored; only the shape model becomes the payload.
     */
    public ConfigHolder(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel shapeModel, Rect insets) {
        this.type = 5;
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.value = shapeModel;
    }

    /**
     * Leaves value null until a method such as forType fills it.
     */
    public ConfigHolder(int kind, boolean flag) {
        this.type = kind;
    }

    /**
     * The context kept here is the one isIntentResolvable queries; a null context is rejected
     * immediately with the given message.
     */
    public ConfigHolder(Context context) {
        this.type = 21;
        SharedUtils.checkNotNull(context, "Context can not be null");
        this.value = context;
    }

    public ConfigHolder(ComponentOptions options, LazyComponent component) {
        this.type = 0;
        this.value = options;
    }

    /**
     * The sink stored here is where onAdFailed forwards errors.
     */
    public ConfigHolder(RequestSource source, FailureSink sink) {
        this.type = 23;
        this.value = sink;
    }

    /**
     * The map is stored before the target check, so a null target still throws
     * NullPointerException from the constructor; apply later sends this map for kind 28.
     */
    public ConfigHolder(MessageTarget target, Map map) {
        this.type = 28;
        this.value = map;
        Objects.requireNonNull(target);
    }

    /**
     * Picks a decoder from the content type or URL and, when a cache key is given, routes the
     * stream through a temporary cache file. When parsing yields a composition, that file is moved
     * to its final name. The NetworkCache cast runs on every call, even without a cache key.
     */
    public LottieResult parseStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        NetworkCache cache = (NetworkCache)this.value;

        // A missing content type is treated as JSON before the type checks below.
        if (contentType == null) {
            contentType = "application/json";
        }

        FileExtension extension;
        LottieResult result;

        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            DebugLog.trace();
            extension = FileExtension.ZIP;
            // With a cache key, the whole stream is first written to a temporary file and parsed
            // back from it, and the URL becomes Lottie's composition cache key. Without one, the
            // stream is parsed directly and null means the result is not cached.
            if (cacheKey != null) {
                File cacheFile = cache.writeTempCacheFile(url, inputStream, extension);
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") ||
                url.split("\\?")[0].endsWith("")) {
            DebugLog.trace();
            extension = FileExtension.GZIP;
            if (cacheKey != null) {
                File cacheFile = cache.writeTempCacheFile(url, inputStream, extension);
                // Gzip data is inflated on the fly by GZIPInputStream and the resulting text is
                // parsed as JSON.
                result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(inputStream), null);
            }
        } else {
            DebugLog.trace();
            extension = FileExtension.JSON;
            if (cacheKey != null) {
                File cacheFile = cache.writeTempCacheFile(url, inputStream, extension);
                result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
            }
        }

        // Moves the temporary cache file to its final name once parsing succeeded.
        if (cacheKey != null && result.value != null) {
            // Recomputes the temporary name that writeTempCacheFile used for this URL and
            // extension; removing ".temp" from its path gives the final cache path.
            String fileName = NetworkCache.filenameForUrl(url, extension, true);
            File tempFile = new File(cache.parentDir(), fileName);
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            // A failed rename only logs a warning, and the parsed result is returned either way.
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            DebugLog.trace();
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + "" + finalFile.getAbsolutePath() + ".");
            }
        }

        return result;
    }

    /**
     * Type 5 always maps to the shared empty handle. Any other type gets one LazyComponent,
     * created on the first request and stored in value, so every later non-5 request returns that
     * same instance.
     */
    @Override
    public ComponentHandle forType(int componentType) {
        ComponentHandle handle;
        if (componentType == 5) {

            handle = Components.EMPTY;
        } else {

            if (this.value == null) {

                this.value = new LazyComponent(3);
            }

            handle = (LazyComponent)this.value;
        }

        return handle;
    }

    @Override
    public void onFailure(Throwable e) {
    }

    /**
     * Capacity of the slice taken at construction equals the bytes the caller's buffer had
     * remaining then. digest changes only position and limit, so it does not affect this size.
     */
    @Override
    public long size() {

        return ((ByteBuffer)this.value).capacity();
    }

    @Override
    public Object get() {
        ResultData result = (ResultData)((ActivityResultValue)this.value).data;

        return ResultMapper.map(result);
    }

    @Override
    public DataLoader build(LoaderRegistry registry) {
        return new ResourceIdLoader((Resources)this.value, registry.build(Uri.class, InputStream.class));
    }

    /**
     * Appends the time elapsed since the load start to the state's latency list and logs the
     * list's first entry. It then posts the follow-up task to the UI handler. For example, a start
     * of 1000 and a current time of 1250 append 250.
     */
    @Override
    public void onLoaded() {
        EngineLoadState state = (EngineLoadState)this.value;
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = state.startTime;
        ArrayList latencies = (ArrayList)state.latencies;
        latencies.add(Long.valueOf(currentTimeMillis - startTime));
        // Index 0 is the earliest recorded latency, which equals the one just added only when the
        // list was empty before the add.
        String latency = String.valueOf(latencies.get(0));
        AdLog.debug("LoadNewJavascriptEngine(onEngLoaded) latency is " + latency + "");
        Handler handler = AdThreads.uiHandler;
        EngineLoadedTask task = new EngineLoadedTask((JsEngine)state.engine, (EngineCallback)state.callback, (EngineSettings)state.settings, latencies, startTime, 1);
        // The delay comes from a flag value, and postDelayed reads it as milliseconds.
        handler.postDelayed(task, ((Integer)FlagService.INSTANCE.reader.get(Flags.ENGINE_LOAD_DELAY)).intValue());
    }

    /**
     * Resolves a directory named by the local_testing_dir meta-data entry under the app's external
     * files directory. It returns null when the package lookup fails, when there is no meta-data
     * bundle, or when the entry is absent.
     */
    @Override
    public Object supply() {
        File file;
        Context context = ((ContextHolder)((ValueRef)this.value).target).context;

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }

            String testingDirectoryName = metaData.getString("local_testing_dir");

            if (testingDirectoryName != null) {
                File externalFilesDir = context.getExternalFilesDir(null);

                file = new File(externalFilesDir, testingDirectoryName);
            } else {
                file = null;
            }

            return file;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void consume(long time, ParsableBuffer buffer) {
        SharedUtils.consumeSei(time, buffer, (SampleOutput[])((SeiReader)this.value).outputs);
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((ScopedEventLogger)this.value).logEvent("", "", bundle);
    }

    /**
     * Tag 25 reports the stored exception to a show listener as error code 12, using a fixed
     * message when the exception has none. Tag 26 hands the stored object to a listener. Any other
     * tag delivers the stored ad to a load listener.
     */
    @Override
    public void call(Object o) {
        switch (this.type) {
            case 25: {
                AdShowListener listener = (AdShowListener)o;
                String message = ((ShowException)this.value).getMessage();
                listener.onShowError(AdErrors.create(12, message == null ? "Internal show error." : message, null));
                return;
            }
            case 26:
                ((Listener)o).handle((zzcbd)this.value);
                return;
            default:
                ((LoadListener)o).onLoaded((LoadedAd)this.value);
                return;
        }
    }

    @Override
    public Object create() {
        return new ApplicationValue((Application)((AppHolder)this.value).application);
    }

    @Override
    public void onAdFailed(AdError error) {
        // RemoteException from the sink's binder call is logged and swallowed, so reporting a
        // failure never throws to the caller.
        try {
            ((FailureSink)this.value).onFailure(error.toParcel());
        } catch (RemoteException e) {
            AdLog.warn(e, "");
        }
    }

    /**
     * Fixed dimensions are returned as they are. Any other dimension is wrapped with the negated
     * spacing amount; for example, an amount of 8 yields an OffsetDimension built from -8 and the
     * original.
     */
    public Dimension negateOrKeep(Dimension dimension) {
        if (dimension instanceof FixedDimension) {
            return dimension;
        }
        return new OffsetDimension(-((Spacing)this.value).amount(), dimension);
    }

    /**
     * Returns true when at least one activity matches the intent; a null intent is rejected with
     * the given message.
     */
    public boolean isIntentResolvable(Intent intent) {
        SharedUtils.checkNotNull(intent, "Intent can not be null");
        return !((Context)this.value).getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * A total of zero seconds leaves everything unchanged. Otherwise the chosen time is stored on
     * the activity and in preferences. If the service is bound, it is told about the timer; if
     * not, playback may be started.
     */
    public void onTimeSet(int hours, int minutes) {
        ImagesActivity activity = (ImagesActivity)this.value;
        // For example, 1 hour and 30 minutes gives 3600 + 1800 = 5400 seconds.
        int totalSeconds = hours * 60 * 60 + minutes * 60;
        if (totalSeconds > 0) {
            boolean serviceTimerSet = false;
            activity.timerValue = totalSeconds;
            // The raw hours and minutes are persisted rather than the seconds. apply writes
            // asynchronously, so the call does not block on disk.
            SharedPreferences settings = activity.getApplicationContext().getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("timerHours", hours);
            editor.putInt("timerMins", minutes);
            editor.apply();

            // When bound, the timer goes straight to the service and the UI is refreshed. When not
            // bound, playback starts only if the current position maps to a non-zero sound
            // resource, and no timer is set here.
            if (activity.isBound) {
                activity.musicService.setTimer(activity.timerValue);
                activity.updateTimerUi();
                serviceTimerSet = true;
            } else if (activity.getSoundResource(activity.position) != 0) {
                activity.startPlayback();
            }

            String msg = MusicService.formatTime(totalSeconds);
            View view = activity.timerText;
            if (view != null && activity.timerValue != 0) {
                // The formatted label is posted to the timer view 25 ms later instead of being set
                // immediately.
                DelayedTextSetter task = new DelayedTextSetter(activity, msg, 7, false);
                view.postDelayed(task, 25L);
            }
            // The info message appears only when the service timer was set directly and the notice
            // is not suppressed.
            if (!SaveNotice.isSuppressed(activity) && serviceTimerSet) {
                activity.showMessage(activity.getString(2131886556), BaseActivity.TOAST_TYPE_INFO);
            }
        }
    }

    private final void ignoreError(Throwable th) {
    }

    private final void ignoreFailure(Throwable th) {
    }

    /**
     * Slicing gives this holder its own position and limit over the same content, so digest can
     * move them without disturbing the caller's buffer.
     */
    public ConfigHolder(ByteBuffer byteBuffer) {
        type = 17;
        value = byteBuffer.slice();
    }

    /**
     * Reads calendar item insets, colors, stroke width and shape appearance from the style. Insets
     * and stroke width default to 0 when absent, and a style id of 0 throws
     * IllegalArgumentException.
     */
    public static ConfigHolder createFromStyle(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        int insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        ColorStateList fillColor = MaterialResources.getColorStateList(
                context,
                attributes,
                R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = MaterialResources.getColorStateList(
                context,
                attributes,
                R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = MaterialResources.getColorStateList(
                context,
                attributes,
                R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = attributes.getDimensionPixelSize(
                R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        int shapeAppearanceResId = attributes.getResourceId(
                R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId = attributes.getResourceId(
                R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        // Corner sizes missing from the shape appearance fall back to 0 px.
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0.0F);
        // Resolving through a theme wrapper lets the overlay style, when present, override the
        // base shape appearance, because applyStyle is called with force set to true.
        Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            themedContext.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
        }
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder(themedContext.obtainStyledAttributes(R.styleable.ShapeAppearance), cornerSize).build();
        // Recycled only after every attribute has been read, since reading a recycled array is
        // invalid.
        attributes.recycle();
        return new ConfigHolder(fillColor, textColor, strokeColor, strokeWidth, shapeModel, new Rect(insetLeft, insetTop, insetRight, insetBottom));
    }

    /**
     * A missing settings_version key throws JSONException. Version 3 uses TypedHandler(6); any
     * other version logs an error and falls back to DefaultTransform(1). value must be a
     * TypedHandler, which is passed to the chosen transform.
     */
    public Settings parseSettings(JSONObject json) throws JSONException {

        int settingsVersion = json.getInt("settings_version");
        SettingsTransform transform;

        switch (settingsVersion) {
            case 3:

               transform = new TypedHandler(6);
                break;
            default:
                StringBuilder sb = new StringBuilder("Could not determine SettingsJsonTransform for settings version ");
                sb.append(settingsVersion);

                Log.e("FirebaseCrashlytics", sb.toString() + ". Using default settings values.", null);


                transform = new DefaultTransform(1);
        }

        return transform.parse((TypedHandler) this.value, json);
    }


    /**
     * Stores any payload under the given tag.
     */
    public ConfigHolder(int kind, Object arg) {
        type = kind;
        value = arg;
    }

    /**
     * The holder's value is cast at construction, so a payload that is not a BoundService fails
     * here with ClassCastException rather than on first use.
     */
    public ConfigHolder(BoundServiceHolder holder) {
        type = 13;
        value = (BoundService) holder.value;
    }

    /**
     * Tag 28 sends the stored map to the bridge under the sendMessageToNativeJs name. Any other
     * tag marks the target state dismissed and then cancels the presenter's pending task.
     */
    @Override
    public void apply(Object target) {
        switch (this.type) {
            case 28:
                ((NativeJsBridge)target).sendMessage("sendMessageToNativeJs", (Map)this.value);
                return;
            default:
                ((AdViewState)target).dismissed = true;
                ((AdPresenter)this.value).pendingTask.cancel();
                return;
        }

    }

    /**
     * Feeds the byte range from offset to offset + length to every digest. For example, offset 100
     * and length 50 select bytes 100 to 149 as a 50-byte slice.
     */
    @Override
    public void digest(MessageDigest[] messageDigestArr, long offset, int length) {
        ByteBuffer byteBuffer;
        // Position and limit are set and the slice is taken under the buffer's monitor, because
        // concurrent callers share and mutate them; hashing then runs on the private slice outside
        // the lock.
        synchronized (this.value) {
            ((Buffer)((ByteBuffer)this.value)).position((int)offset);
            ((Buffer)((ByteBuffer)this.value)).limit((int)offset + length);
            byteBuffer = ((ByteBuffer)this.value).slice();
        }
        // update consumes the slice up to its limit, so its position is rewound before each
        // digest, and every digest sees the same bytes.
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer)byteBuffer).position(0);
            messageDigest.update(byteBuffer);
        }
    }
}
