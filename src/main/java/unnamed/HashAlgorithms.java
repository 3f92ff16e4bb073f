/*
 * Builds once, at class load, a pair of read-only maps between HashAlgorithm and DigestType
 * covering SHA-256, SHA-384 and SHA-512, plus two shared byte arrays for SignatureSuite
 * implementations.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.HashMap;

public abstract class HashAlgorithms implements SignatureSuite {
    public static final AlgorithmMapPair algorithmPair;
    public static final byte[] emptyBytes;
    public static final byte[] zeroBytes;

    static {
        // map goes from HashAlgorithm to DigestType and map2 the reverse way; each put is
        // mirrored, so the two maps stay exact inverses.
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        map.put(HashAlgorithm.SHA256, DigestType.SHA256);
        map2.put(DigestType.SHA256, HashAlgorithm.SHA256);
        map.put(HashAlgorithm.SHA384, DigestType.SHA384);
        map2.put(DigestType.SHA384, HashAlgorithm.SHA384);
        map.put(HashAlgorithm.SHA512, DigestType.SHA512);
        map2.put(DigestType.SHA512, HashAlgorithm.SHA512);
        algorithmPair = new AlgorithmMapPair(DesugarCollections.unmodifiableMap(map), DesugarCollections.unmodifiableMap(map2));
        emptyBytes = new byte[0];
        zeroBytes = new byte[]{0};
    }
}
