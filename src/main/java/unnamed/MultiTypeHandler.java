/*
 * Implements many small callback interfaces in one class, with the int kind choosing the behaviour
 * wherever a method has more than one. The subtitle methods map a track's MIME type to a cue type,
 * a parser or a yes/no answer, all over the same nine types. The split-install methods check
 * whether dex files are optimized, and install or collect dex paths through SplitDexInstaller and
 * DexPathHelper, passing further handlers whose kinds pick branches. resolveValue reads boolean,
 * string or numeric flags by kind. The remaining methods are identity JSON adapters, empty
 * lifecycle hooks and a consent task posted to a background executor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeHandler implements ExtractorSink, MediaFormatFilter, CueParserFactory, PathElementBuilder, DexOptimizationCheck, ValueSupplier, RegistrarFactory, ConsentStateListener, DexPathInstaller, JsonObjectAdapter, JsonValueMapper, LifecycleHooks, ReleasableResource {
    /**
     * Chooses the branch in resolveValue, checkOptimized, installDexes and addDexPaths; every
     * other method ignores it.
     */
    public final int kind;

    public MultiTypeHandler(int type) {
        this.kind = type;
    }

    public MultiTypeHandler(HandlerConfig config, HandlerCallbacks callbacks) {
        // Neither argument is kept, so the instance always has kind 9 and behaves like any other
        // non-special kind.
        this.kind = 9;
    }

    /**
     * Returns null when getSharedPreferences throws IllegalStateException, so callers must handle
     * a null result.
     */
    public static final SharedPreferences getFlagsPreferences(Context context) {
        try {
            return context.getSharedPreferences("google_ads_flags", 0);
        } catch (IllegalStateException e) {
            // The error is recorded with an empty message and not rethrown.
            ErrorLog.record(e, "");
            return null;
        }
    }

    /**
     * A missing key or a non-array value gives null, because optJSONArray then returns null.
     */
    public static final List parseStringArray(String key, JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            // Sized to the array length, so the list needs no growth while it is filled.
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            // An empty JSON array yields an empty unmodifiable list, which callers can tell apart
            // from the null returned for a missing key.
            return DesugarCollections.unmodifiableList(list);
        }
        return null;
    }


    /**
     * Shared instances, one per kind. resolveValue has its own branch for 15, 16, 17, 19, 21 and
     * 28, while 1, 8, 22 and 29 reach its default branch.
     */
    public static final MultiTypeHandler KIND_1 = new MultiTypeHandler(1);
    public static final MultiTypeHandler KIND_8 = new MultiTypeHandler(8);
    public static final MultiTypeHandler KIND_15 = new MultiTypeHandler(15);
    public static final MultiTypeHandler KIND_16 = new MultiTypeHandler(16);
    public static final MultiTypeHandler KIND_17 = new MultiTypeHandler(17);
    public static final MultiTypeHandler KIND_19 = new MultiTypeHandler(19);
    public static final MultiTypeHandler KIND_21 = new MultiTypeHandler(21);
    public static final MultiTypeHandler KIND_22 = new MultiTypeHandler(22);
    public static final MultiTypeHandler KIND_28 = new MultiTypeHandler(28);
    public static final MultiTypeHandler KIND_29 = new MultiTypeHandler(29);

    @Override
    public void onRecord(SeekIndex overallSeekMap) {
    }

    @Override
    public TrackSink newEmptyTrack(int id, int type) {
        // A new sink is made on each call, and id and type are ignored.
        return new EmptyTrackSink();
    }

    @Override
    public void onStart() {
    }

    @Override
    public JSONObject asJsonObject(Object obj) {
        // Only a cast: a non-JSONObject argument throws ClassCastException, and null passes
        // through unchanged.
        return (JSONObject) obj;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Object unwrapJson(JSONObject json) {
        return json;
    }

    @Override
    public void runOnExecutor(Object command) {
        // A command that is not a ConsentState throws ClassCastException here, before anything is
        // scheduled.
        ConsentState consentInfo = (ConsentState) command;
        // The work runs on the background executor, so this returns before the consent state is
        // handled.
        AppExecutors.background.execute(new ConsentStateRunnable(consentInfo, 2));
    }

    @Override
    public Object[] convertArguments(Object receiver, ArrayList pathEntries, ArrayList extraEntries) {
        // Calls makePathElements on the receiver through ReflectHelper, with both lists passed as
        // List-typed arguments, and casts the result to Object[].
        return (Object[]) ReflectHelper.invokeMethod(receiver, "makePathElements", List.class, pathEntries, null, List.class, extraEntries);
    }

    @Override
    public Object resolveValue() {
        switch (this.kind) {
            case 15: {
                // The holder's supplier value is read, but the returned boolean comes from the
                // static ConfigFlags.primaryFlag; case 16 does the same with secondaryFlag.
                ConfigFlags flags = (ConfigFlags) ConfigFlagsHolder.INSTANCE.supplier.value;
                boolean enabled = (Boolean) ConfigFlags.primaryFlag.get();
                return new Boolean(enabled);
            }
            case 16: {
                ConfigFlags flags = (ConfigFlags) ConfigFlagsHolder.INSTANCE.supplier.value;
                boolean enabled = (Boolean) ConfigFlags.secondaryFlag.get();
                return new Boolean(enabled);
            }
            case 17: {
                FeatureFlags flags = (FeatureFlags) FeatureFlagsHolder.INSTANCE.supplier.value;
                boolean enabled = (Boolean) FeatureFlags.flag.get();
                return new Boolean(enabled);
            }
            case 19: {
                List entries = FlagCatalog.ENTRIES;
                FlagStoreHolder.INSTANCE.get();
                // Returns the comma-separated string flag, which defaults to
                // "gclid,gbraid,gad_campaignid".
                return (String) FlagBuilder.DEFAULT.createStringFlag("measurement.gbraid_campaign.campaign_params_triggering_info_update", 4, "gclid,gbraid,gad_campaignid").get();
            }
            case 21: {
                List entries = FlagCatalog.ENTRIES;
                StringFlags flags = (StringFlags) StringFlagsHolder.INSTANCE.supplier.value;
                return (String) StringFlags.flag.get();
            }
            case 28: {
                List entries = FlagCatalog.ENTRIES;
                FlagStoreHolder.INSTANCE.get();
                // The long flag defaults to 10000 and the (int) cast keeps its low 32 bits, so
                // 10000L becomes 10000, while a stored value above Integer.MAX_VALUE would wrap.
                return (int) ((Long) FlagBuilder.DEFAULT.createLongFlag(68, 10000L, "measurement.upload.max_conversions_per_day").get()).longValue();
            }
            default: {
                List entries = FlagCatalog.ENTRIES;
                FlagStoreHolder.INSTANCE.get();
                // Every kind without its own case, such as 1, 8, 22 or 29, returns this per-day
                // limit, which defaults to 10.
                return (int) ((Long) FlagBuilder.DEFAULT.createLongFlag(74, 10L, "measurement.upload.max_realtime_events_per_day").get()).longValue();
            }
        }
    }

    @Override
    public Object wrapRegistrar(SharedContext callbacks) {
        // Hands the callbacks to AnalyticsConnectorRegistrar.zza and returns its result.
        return AnalyticsConnectorRegistrar.zza(callbacks);
    }

    @Override
    public int mimeToCueType(TrackFormat format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
            // The nine MIME types here must match createDecoder and isSubtitleMime. The text
            // formats vtt, ssa, subrip and ttml give 1, and dvbsubs, pgs, mp4-vtt, tx3g and vobsub
            // give 2.
            switch (mimeType) {
                case "application/dvbsubs":
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                    return 1;
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        // A null or unlisted type falls through to here: for example null logs "Unsupported MIME
        // type: null" and returns 0.
        LogHelper.warn("Unsupported MIME type: ".concat(String.valueOf(mimeType)));
        return 0;
    }

    @Override
    public CueParser createDecoder(TrackFormat format) {
        String mimeType = format.mimeType;
        List list = format.initData;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs": {
                    DvbSubtitleParser dvbParser = new DvbSubtitleParser();
                    // DVB needs at least one initData entry, since get(0) throws on an empty list.
                    // The first two unsigned shorts of that entry, in order, are the page id and
                    // then the ancillary page id.
                    ValueReader valueReader = new ValueReader((byte[]) list.get(0));
                    int pageId = valueReader.readUnsignedShort();
                    int ancillaryPageId = valueReader.readUnsignedShort();
                    Paint fillPaint = new Paint();
                    dvbParser.fillPaint = fillPaint;
                    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    // SRC mode makes the fill paint replace destination pixels rather than blend
                    // with them.
                    fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    fillPaint.setPathEffect(null);
                    Paint outlinePaint = new Paint();
                    dvbParser.outlinePaint = outlinePaint;
                    outlinePaint.setStyle(Paint.Style.FILL);
                    // DST_OVER makes the outline paint draw behind pixels already on the canvas.
                    outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    outlinePaint.setPathEffect(null);
                    Canvas canvas = new Canvas();
                    dvbParser.canvas = canvas;
                    DisplayArea displayArea = new DisplayArea(719, 575, 0, 719, 0, 575);
                    dvbParser.displayArea = displayArea;
                    ColorTable colorTable = new ColorTable(0, new int[]{0, -1, -16777216, -8421505}, DvbSubtitleParser.fourBitColors(), DvbSubtitleParser.eightBitColors());
                    dvbParser.colorTable = colorTable;
                    // Created last, once the paints, canvas, display area and colour table are in
                    // place.
                    dvbParser.pages = new SubtitlePages(pageId, ancillaryPageId);
                    return dvbParser;
                }
                case "application/pgs":
                    return new PgsSubtitleParser(14);
                case "application/x-mp4-vtt":
                    return new Mp4WebvttSubtitleParser(16);
                case "text/vtt":
                    return new WebvttSubtitleParser(13);
                case "application/x-quicktime-tx3g":
                    // tx3g, ssa and vobsub parsers receive the whole initData list, while the
                    // other non-DVB parsers need none.
                    return new Tx3gSubtitleParser(list);
                case "text/x-ssa":
                    return new SsaSubtitleParser(list);
                case "application/vobsub":
                    return new VobsubSubtitleParser(list);
                case "application/x-subrip":
                    return new SubripSubtitleParser();
                case "application/ttml+xml":
                    return new TtmlSubtitleParser();
                default:
                    break;
            }
        }
        LogHelper.warn("Unsupported MIME type: ".concat(String.valueOf(mimeType)));
        // Unknown or null types return null after the warning, so callers must check before using
        // the decoder.
        return null;
    }

    @Override
    public boolean checkOptimized(Object base, File dexDir, File optimizedDir) {
        String dexPath;
        switch (this.kind) {
            case 3:
                Class dexUtilClass = base.getClass();
                // The kind-3 branch finds a static optimizedPathFor(File, File) on the runtime
                // class of base and treats the dex as optimized only if the returned path exists.
                Method method = ReflectHelper.findMethod(dexUtilClass, "optimizedPathFor", File.class, File.class);
                String optimizedPath;
                try {
                    optimizedPath = String.class.cast(method.invoke(null, dexDir, optimizedDir));
                } catch (Exception e) {
                    // Any reflective failure is rethrown wrapped in InvocationFailedException, so
                    // the caller sees no checked exception.
                    throw new InvocationFailedException(13, "Failed to invoke static method optimizedPathFor on type " + dexUtilClass, e);
                }
                return new File(optimizedPath).exists();
            default:
                try {
                    // Every other kind asks dalvik.system.DexFile.isDexOptNeeded with the dex
                    // directory path, looked up by name at runtime.
                    Class dexFileClass = Class.forName("dalvik.system.DexFile");
                    dexPath = dexDir.getPath();
                    Method method2 = ReflectHelper.findMethod(dexFileClass, "isDexOptNeeded", String.class);
                    Boolean needed;
                    try {
                        needed = Boolean.class.cast(method2.invoke(null, dexPath));
                    } catch (Exception e) {
                        throw new InvocationFailedException(13, "Failed to invoke static method isDexOptNeeded on type " + dexFileClass, e);
                    }
                    // Optimized when no dexopt is needed.
                    return !needed;
                } catch (ClassNotFoundException unused) {
                    // If DexFile is absent, the failure is logged and the dex counts as not
                    // optimized.
                    Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.");
                    return false;
                }
        }
    }

    @Override
    public boolean installDexes(ClassLoader classLoader, File file1, File file2, boolean convertToZip) {
        switch (this.kind) {
            case 7:
                // Each branch passes a fresh kind-4 handler. Kind 7 uses "zip" and a kind-3
                // handler, whose checkOptimized takes the optimizedPathFor branch.
                return SplitDexInstaller.install(classLoader, file1, file2, convertToZip, new MultiTypeHandler(4), "zip", new MultiTypeHandler(3));
            case 11:
                // Kind 11 uses "path" with a kind-10 handler, while every other kind uses "path"
                // with DexPathHelper(12).
                return SplitDexInstaller.install(classLoader, file1, file2, convertToZip, new MultiTypeHandler(4), "path", new MultiTypeHandler(10));
            default:
                return SplitDexInstaller.install(classLoader, file1, file2, convertToZip, new MultiTypeHandler(4), "path", new DexPathHelper(12));
        }
    }

    @Override
    public boolean isSubtitleMime(TrackFormat subtitleFormat) {
        String mimeType = subtitleFormat.mimeType;
        // Objects.equals makes a null type return false instead of throwing, and the list matches
        // the nine types handled by createDecoder.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public void addDexPaths(ClassLoader classLoader, HashSet dexPaths) {
        switch (this.kind) {
            case 7:
                // Only kind 7 passes a kind-6 handler; every other kind, 11 included, passes
                // DexPathHelper(10).
                DexPathHelper.collectPaths(classLoader, dexPaths, new MultiTypeHandler(6));
                break;
            case 11:
                DexPathHelper.collectPaths(classLoader, dexPaths, new DexPathHelper(10));
                break;
            default:
                DexPathHelper.collectPaths(classLoader, dexPaths, new DexPathHelper(10));
                break;
        }
    }
}
