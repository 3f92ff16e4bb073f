/*
 * Holds an immutable set of signal-gathering options: a client version, two flags, a timeout in
 * milliseconds and a cache lifetime in seconds. equals, hashCode and toString treat instances as
 * plain values. Two further flags, enableQuerySignalsTimeout and enableQuerySignalsCache, are not
 * fields: they appear only as a fixed false in hashCode and toString.
 */
package unnamed;

public final class AdShield2Options {

    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;
    public final long querySignalsTimeoutMs;
    public final long querySignalsCacheTtlSeconds;

    /**
     * Stores the arguments without validation. clientVersion must be non-null, because equals,
     * hashCode and toString all dereference it.
     */
    public AdShield2Options(String clientVersion, boolean shouldGetAdvertisingId, boolean isGooglePlayServicesAvailable, long querySignalsTimeoutMs, long querySignalsCacheTtlSeconds) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
        this.querySignalsTimeoutMs = querySignalsTimeoutMs;
        this.querySignalsCacheTtlSeconds = querySignalsCacheTtlSeconds;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AdShield2Options) {
            AdShield2Options other = (AdShield2Options) object;
            // Every field must match: clientVersion is compared with equals, the rest with ==.
            return clientVersion.equals(other.clientVersion) && shouldGetAdvertisingId == other.shouldGetAdvertisingId && isGooglePlayServicesAvailable == other.isGooglePlayServicesAvailable && querySignalsTimeoutMs == other.querySignalsTimeoutMs && querySignalsCacheTtlSeconds == other.querySignalsCacheTtlSeconds;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the multiply-by-1000003-then-xor pattern. Each boolean hashes as 1231 for true and
        // 1237 for false, and the fixed 1237 terms stand for the two always-false enable flags.
        // Each long is cast to int, which keeps only its low 32 bits, so a timeout of 4294967296
        // ms hashes the same as 0.
        return ((((((((((((clientVersion.hashCode() ^ 1000003) * 1000003) ^ (!shouldGetAdvertisingId ? 1237 : 1231)) * 1000003) ^ (!isGooglePlayServicesAvailable ? 1237 : 1231)) * 1000003) ^ 1237) * 1000003) ^ ((int) querySignalsTimeoutMs)) * 1000003) ^ 1237) * 1000003) ^ ((int) querySignalsCacheTtlSeconds);
    }

    @Override
    public final String toString() {
        boolean shouldGetAdvertisingId = this.shouldGetAdvertisingId;
        boolean isGooglePlayServicesAvailable = this.isGooglePlayServicesAvailable;
        long querySignalsTimeoutMs = this.querySignalsTimeoutMs;
        long querySignalsCacheTtlSeconds = this.querySignalsCacheTtlSeconds;
        int length = String.valueOf(shouldGetAdvertisingId).length();
        // The capacity adds the label text lengths to the printed length of each value, so most
        // appends fit without regrowing the buffer.
        StringBuilder sb = new StringBuilder(
                this.clientVersion.length() + 56 + length + 32 + String.valueOf(isGooglePlayServicesAvailable).length() + 57 + 61 +
                        1 + String.valueOf(querySignalsTimeoutMs).length() + String.valueOf(querySignalsCacheTtlSeconds).length());
        sb.append("AdShield2Options{clientVersion=").append(this.clientVersion);
        sb.append(", shouldGetAdvertisingId=").append(shouldGetAdvertisingId);
        sb.append(", isGooglePlayServicesAvailable=").append(isGooglePlayServicesAvailable);
        // Printed as a literal false, which matches the 1237 that hashCode mixes in at this
        // position.
        sb.append(", enableQuerySignalsTimeout=").append(false);
        sb.append(", querySignalsTimeoutMs=").append(querySignalsTimeoutMs);
        sb.append(", enableQuerySignalsCache=").append(false);
        sb.append(", querySignalsCacheTtlSeconds=").append(querySignalsCacheTtlSeconds);
        sb.append("}");
        return sb.toString();
    }
}
