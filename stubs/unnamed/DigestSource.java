// Declaration of a library-internal type (a data source that feeds digests) named by ConfigHolder's library kinds; the program never runs it.
package unnamed;

import java.security.MessageDigest;

public interface DigestSource {
    long size();

    void digest(MessageDigest[] digests, long offset, int length);
}
