/*
 * Collects per-id metric state for one key and turns it into a MetricMessage. applyEvent folds
 * each MetricUpdate into four stores keyed by the id taken from its payload: a changed bit, an
 * enabled bit, the latest event time in seconds, and a list of timestamps in seconds. toProto
 * reads all four without clearing them. The first constructor starts empty with enabled true,
 * while the second restores saved state with enabled false and a config.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class MetricBuilder {
    /**
     * Bit n is set once any event for id n carried a changed value; nothing here clears it.
     */
    public final BitSet changedSet;
    public final BitSet enabledSet;
    public final boolean enabled;
    public MetricConfig config;
    /**
     * Maps each id to a list of Long seconds. The second constructor seeds each id with a
     * one-element list, and applyEvent appends to, clears or deduplicates that list.
     */
    public final IntKeyMap timestampLists;
    /**
     * Maps each id to the largest event time seen so far, in whole seconds.
     */
    public final IntKeyMap timestamps;
    public final MetricContext context;
    public final String key;

    public MetricBuilder(MetricContext context, String key) {
        this.context = context;
        this.key = key;
        this.enabled = true;
        this.enabledSet = new BitSet();
        this.changedSet = new BitSet();
        IntKeyMap timestampMap = new IntKeyMap(0);
        this.timestamps = timestampMap;
        IntKeyMap timestampListMap = new IntKeyMap(0);
        this.timestampLists = timestampListMap;
    }

    /**
     * enabledSet, changedSet and timestamps are stored by reference, so later applyEvent calls
     * change the caller's objects. timestampLists is not kept; it is only read to seed fresh
     * lists.
     */
    public MetricBuilder(MetricContext context, String key, MetricConfig config, BitSet enabledSet, BitSet changedSet, IntKeyMap timestamps, IntKeyMap timestampLists) {
        this.context = context;
        this.key = key;
        this.enabledSet = enabledSet;
        this.changedSet = changedSet;
        this.timestamps = timestamps;
        IntKeyMap timestampListMap = new IntKeyMap(0);
        this.timestampLists = timestampListMap;
        // Each stored timestamp becomes a single-element list
        for (Integer id : (Iterable<Integer>) timestampLists.keySet()) {
            List list = new ArrayList();
            list.add((Long) timestampLists.get(id));
            timestampListMap.put(id, list);
        }
        this.enabled = false;
        this.config = config;
    }

    public final void applyEvent(MetricUpdate event) {
        int id;
        // Kind 0 carries a MetricValue and every other kind a PropertyValue; the cast fails if the
        // payload does not match the kind.
        switch (event.kind) {
            case 0: {
                id = ((MetricValue) event.payload).getId();
                break;
            }
            default: {
                id = ((PropertyValue) event.payload).getId();
                break;
            }
        }
        // For changed, only its presence matters. For enabled, the boolean value itself is
        // written, so false clears the bit.
        if (event.changed != null) {
            this.changedSet.set(id, true);
        }
        if (event.enabled != null) {
            this.enabledSet.set(id, ((Boolean) event.enabled).booleanValue());
        }
        long divisor = 1000;
        if (event.time != null) {
            IntKeyMap timestampMap = this.timestamps;
            Long previous = (Long) timestampMap.get(Integer.valueOf(id));
            long timeMs = event.time.longValue();
            // Milliseconds become whole seconds by integer division, so 5999 ms and 5000 ms both
            // give 5. A stored value is replaced only by a strictly larger one, so storing 5 over
            // 5 changes nothing.
            long seconds = timeMs / divisor;
            if (previous == null || seconds > previous.longValue()) {
                timestampMap.put(Integer.valueOf(id), seconds);
            }
        }
        if (event.timestamp != null) {
            boolean clearList = true;
            IntKeyMap listMap = this.timestampLists;
            List list = (List) listMap.get(Integer.valueOf(id));
            if (list == null) {
                list = new ArrayList();
                listMap.put(Integer.valueOf(id), list);
            }
            // Kind 0 adds to the existing list; any other kind clears it first, so those ids keep
            // only the newest timestamp.
            switch (event.kind) {
                case 0: {
                    clearList = false;
                    break;
                }
                default: {
                    break;
                }
            }
            if (clearList) {
                list.clear();
            }
            Trace.check();
            // When RESET_ON_CHANGE is enabled for this key, a kind 0 payload that reports isReset
            // empties the list before the new timestamp is added.
            boolean shouldReset = ((AppComponent) this.context.appComponent).settings.isEnabled(this.key, Flags.RESET_ON_CHANGE);
            if (shouldReset) {
                boolean isResetNeeded = false;
                switch (event.kind) {
                    case 0: {
                        isResetNeeded = ((MetricValue) event.payload).isReset();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                if (isResetNeeded) {
                    list.clear();
                }
            }
            Trace.check();
            // The same flag also turns on deduplication, so a seconds value already in the list is
            // not added again. With the flag off, every timestamp is appended, duplicates
            // included.
            boolean shouldDedup = ((AppComponent) this.context.appComponent).settings.isEnabled(this.key, Flags.RESET_ON_CHANGE);
            Long timestamp = event.timestamp;
            if (shouldDedup) {
                long timeMs = timestamp.longValue();
                long seconds = timeMs / divisor;
                Long boxedSeconds = Long.valueOf(seconds);
                if (!list.contains(boxedSeconds)) {
                    list.add(Long.valueOf(seconds));
                }
            } else {
                long timeMs = timestamp.longValue();
                long seconds = timeMs / divisor;
                Long boxedSeconds = Long.valueOf(seconds);
                list.add(boxedSeconds);
            }
        }
    }

    public final MetricMessage toProto(int metricId) {
        MessageBuilder metricBuilder = MetricMessage.newBuilder();
        // Each write first calls ensureMutable on the builder and then reads builder.instance, the
        // pattern used for every field below.
        metricBuilder.ensureMutable();
        MetricMessage metricMessage = (MetricMessage) metricBuilder.instance;
        metricMessage.setMetricId(metricId);
        boolean enabled = this.enabled;
        metricBuilder.ensureMutable();
        MetricMessage metricMessage2 = (MetricMessage) metricBuilder.instance;
        metricMessage2.setEnabled(enabled);
        // config is set only when present; the first constructor leaves it null.
        MetricConfig metricConfig = this.config;
        if (metricConfig != null) {
            metricBuilder.ensureMutable();
            MetricMessage metricMessage3 = (MetricMessage) metricBuilder.instance;
            metricMessage3.setConfig(metricConfig);
        }
        // The enabled and changed ids go into a nested MetricConfig, built separately from the
        // outer MetricMessage.
        MessageBuilder metricConfigBuilder = MetricConfig.newBuilder();
        BitSet bitSet = this.enabledSet;
        ArrayList list = Bits.toList(bitSet);
        metricConfigBuilder.ensureMutable();
        MetricConfig metricConfig2 = (MetricConfig) metricConfigBuilder.instance;
        metricConfig2.setEnabledList(list);
        BitSet bitSet2 = this.changedSet;
        ArrayList list2 = Bits.toList(bitSet2);
        metricConfigBuilder.ensureMutable();
        MetricConfig metricConfig3 = (MetricConfig) metricConfigBuilder.instance;
        metricConfig3.setChangedList(list2);
        IntKeyMap map = this.timestamps;
        ArrayList timestampMessages = null;
        // Builds one Timestamp message per id whose value is not null. If timestamps is null,
        // which only the second constructor can cause, setTimestamps is skipped.
        if (map != null) {
            ArrayList arrayList = new ArrayList(map.size);
            for (Integer boxedKey : (Iterable<Integer>) map.keySet()) {
                int key = boxedKey.intValue();
                Long timestamp = (Long) map.get(boxedKey);
                if (timestamp != null) {
                    MessageBuilder builder = Timestamp.newBuilder();
                    builder.ensureMutable();
                    Timestamp instance = (Timestamp) builder.instance;
                    instance.setMetricId(key);
                    long longValue = timestamp.longValue();
                    builder.ensureMutable();
                    Timestamp instance2 = (Timestamp) builder.instance;
                    instance2.setTimestamp(longValue);
                    Timestamp build = (Timestamp) builder.build();
                    arrayList.add(build);
                }
            }
            timestampMessages = arrayList;
        }
        if (timestampMessages != null) {
            metricConfigBuilder.ensureMutable();
            MetricConfig instance3 = (MetricConfig) metricConfigBuilder.instance;
            instance3.setTimestamps(timestampMessages);
        }
        IntKeyMap map2 = this.timestampLists;
        List list3;
        if (map2 == null) {
            list3 = Collections.EMPTY_LIST;
        } else {
            ArrayList arrayList2 = new ArrayList(map2.size);
            for (Integer boxedKey : (Iterable<Integer>) map2.keySet()) {
                MessageBuilder builder2 = TimestampList.newBuilder();
                int key = boxedKey.intValue();
                builder2.ensureMutable();
                TimestampList instance4 = (TimestampList) builder2.instance;
                instance4.setMetricId(key);
                List list4 = (List) map2.get(boxedKey);
                if (list4 != null) {
                    // Sorts the stored list in place, so this builder's own lists stay sorted
                    // after toProto. An id whose list is null still yields a TimestampList that
                    // carries only its id.
                    Collections.sort(list4);
                    builder2.ensureMutable();
                    TimestampList instance5 = (TimestampList) builder2.instance;
                    instance5.setTimestamps(list4);
                }
                TimestampList build2 = (TimestampList) builder2.build();
                arrayList2.add(build2);
            }
            list3 = arrayList2;
        }
        metricConfigBuilder.ensureMutable();
        MetricConfig instance6 = (MetricConfig) metricConfigBuilder.instance;
        instance6.setTimestampLists(list3);
        // The nested config is built last and attached to the outer message just before the final
        // build.
        MetricConfig metricConfig4 = (MetricConfig) metricConfigBuilder.build();
        metricBuilder.ensureMutable();
        MetricMessage metricMessage4 = (MetricMessage) metricBuilder.instance;
        metricMessage4.setMetricConfig(metricConfig4);
        return (MetricMessage) metricBuilder.build();
    }
}
