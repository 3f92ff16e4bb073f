/*
 * Holds selection flags, per-group override maps and per-renderer disabled flags. The no-argument
 * constructor turns every flag on and leaves both collections empty. The builder constructor
 * copies the flags and makes its own copies of the builder's collections, so later changes to the
 * builder do not show up here.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class SelectionOptions extends BaseOptions {
    public final boolean allowAdaptiveAudio;
    public final boolean allowAdaptiveText;
    public final boolean allowAdaptiveVideo;
    public final boolean allowMixedMimeTypes;
    public final boolean allowUnsupportedRenderers;
    public final boolean exceedRendererCapabilities;
    public final boolean forceHighestBitrate;
    public final SparseArray overridesByGroup;
    public final SparseBooleanArray rendererDisabled;

    public SelectionOptions() {
        this.overridesByGroup = new SparseArray<>();
        this.rendererDisabled = new SparseBooleanArray();
        this.allowAdaptiveVideo = true;
        this.allowAdaptiveAudio = true;
        this.allowAdaptiveText = true;
        this.allowMixedMimeTypes = true;
        this.exceedRendererCapabilities = true;
        this.allowUnsupportedRenderers = true;
        this.forceHighestBitrate = true;
    }

    public SelectionOptions(SelectionOptionsBuilder builder) {
        super(0);
        setFrom(builder);
        this.allowAdaptiveVideo = builder.allowAdaptiveVideo;
        this.allowAdaptiveAudio = builder.allowAdaptiveAudio;
        this.allowAdaptiveText = builder.allowAdaptiveText;
        this.allowMixedMimeTypes = builder.allowMixedMimeTypes;
        this.exceedRendererCapabilities = builder.exceedRendererCapabilities;
        this.allowUnsupportedRenderers = builder.allowUnsupportedRenderers;
        this.forceHighestBitrate = builder.forceHighestBitrate;
        // Each group's map is copied into a new HashMap under the same key. For example, key 2
        // with {x=y} becomes key 2 with a fresh map holding x=y, while the keys and values
        // themselves are shared.
        SparseArray overrides = new SparseArray<>();
        int i = 0;
        while (true) {
            SparseArray sparseArray = builder.overridesByGroup;
            // An empty builder array goes straight to the assignments, leaving overridesByGroup
            // empty.
            if (i < sparseArray.size()) {
                overrides.put(sparseArray.keyAt(i), new HashMap((Map) sparseArray.valueAt(i)));
                i++;
            } else {
                this.overridesByGroup = overrides;
                // clone gives this object its own disabled-renderer array, so later changes to the
                // builder's array have no effect here.
                this.rendererDisabled = builder.rendererDisabled.clone();
                return;
            }
        }
    }
}
