/*
 * Checks cached entries: isAccepted rejects one that is null, equals the default instance or has
 * an unexpected version, and isStale reports those cases plus a timestamp within maxAgeMillis of
 * now. Each rejecting or stale outcome logs its own event code first.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@SuppressWarnings({"all"})
public final class PackageValidator implements Validator {
    public final ValidationLogger logger;
    public final long maxAgeMillis;

    public PackageValidator(ValidationLogger logger, long maxAgeMillis) {
        this.logger = logger;
        this.maxAgeMillis = maxAgeMillis;
    }

    /** Compares the entry's version, packed little-endian as a short and an int, with the expected bytes. */
    public static boolean hasExpectedVersion(CacheEntry packageInfo) {
        // Six bytes are built: the major version as a short, then the build number as an int, both
        // little-endian. Arrays.equals therefore also needs the expected array to be six bytes
        // long.
        int sequenceNumber = packageInfo.getMetadata().getVersionInfo().getBuildNumber();
        int resourceId = packageInfo.getMetadata().getVersionInfo().getMajorVersion();
        byte[] expectedSignature = AdUtils.expectedVersionBytes();
        ByteBuffer hashBuffer =
                ByteBuffer.allocate(Short.BYTES + Integer.BYTES);
        hashBuffer.order(ByteOrder.LITTLE_ENDIAN);
        hashBuffer.putShort((short) resourceId);
        hashBuffer.putInt(sequenceNumber);
        byte[] hashBytes = hashBuffer.array();
        return Arrays.equals(hashBytes, expectedSignature);
    }

    @Override
    public final boolean isAccepted(CacheEntry packageInfo) {
        // The null test comes first so that equals is never called on a null entry.
        if (packageInfo == null || packageInfo.equals(CacheEntry.getDefaultInstance())) {
            logger.logEvent(20204);
            return false;
        }
        if (!hasExpectedVersion(packageInfo)) {
            logger.logEvent(20206);
            return false;
        }
        return true;
    }

    @Override
    public final boolean isStale(CacheEntry packageInfo) {
        if (packageInfo == null || packageInfo.equals(CacheEntry.getDefaultInstance())) {
            logger.logEvent(20202);
            return true;
        }
        if (!hasExpectedVersion(packageInfo)) {
            logger.logEvent(20205);
            return true;
        }
        // For example, with maxAgeMillis 10000 and a timestamp 5000 ms ahead of now, 5000 <= 10000
        // gives true and logs 20203; a timestamp 20000 ms ahead gives false.
        boolean expiresSoon =
                packageInfo.getMetadata().getTimestampMillis() - System.currentTimeMillis() <= maxAgeMillis;
        if (expiresSoon) {
            logger.logEvent(20203);
        }
        return expiresSoon;
    }
}
