/*
 * Value object holding a session id, a timestamp and a map of extra keys, with equality and
 * hashing based on all three fields.
 */
package unnamed;

import java.util.Map;

public final class EventMetadata {
    public final String sessionId;
    public final long timestamp;
    public final Map additionalCustomKeys;

    public EventMetadata(String sessionId, long timestamp, Map additionalCustomKeys) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EventMetadata) {
            EventMetadata eventMetadata = (EventMetadata) obj;
            // A null sessionId in this object throws a NullPointerException here instead of
            // returning false.
            if (this.sessionId.equals(eventMetadata.sessionId) && this.timestamp == eventMetadata.timestamp && ObjectUtils.areEqual(this.additionalCustomKeys, eventMetadata.additionalCustomKeys)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = this.sessionId.hashCode() * 31;
        long timestamp = this.timestamp;
        // Folds the long timestamp by XOR of its high and low halves; for 0x100000002 that gives
        // 0x100000003, which truncates to int 3. A null map throws a NullPointerException.
        return this.additionalCustomKeys.hashCode() + (hashCode + (int) (timestamp ^ (timestamp >>> 32))) * 31;
    }

    @Override
    public String toString() {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }
}
