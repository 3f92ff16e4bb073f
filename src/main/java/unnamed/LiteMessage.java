/*
 * Supplies a message type's default instance, fresh instances, message info and a shared parser
 * through the single dispatch method t, keyed by a method number.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessageLite {
    private static final LiteMessage defaultInstance;
    // Field names below are resolved by name through the message info.
    private int zzb;
    private String zze = "";
    private static volatile MessageParser parserCache;
    private long zzf;

    static {
        // The instance is registered under this class before the static field is set, and both
        // refer to the same object.
        final LiteMessage instance = new LiteMessage();
        GeneratedMessageLite.registerDefaultInstance(LiteMessage.class, instance);
        defaultInstance = instance;
    }

    @Override
    public final Object t(final int method) {
        // Shifting by one maps method 1 to index 0; index 1 and any index outside 0 to 6 reach the
        // throw.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex == 4) {
                        return new DefaultInstanceProvider(defaultInstance);
                    }
                    if (methodIndex == 5) {
                        return defaultInstance;
                    }
                    if (methodIndex == 6) {
                        MessageParser cachedParser = parserCache;
                        // Double-checked locking: the volatile field lets callers skip the lock
                        // once a parser is published, and the second read under the lock stops two
                        // threads from each creating one.
                        if (cachedParser == null) {
                            synchronized (LiteMessage.class) {
                                cachedParser = parserCache;
                                if (cachedParser == null) {
                                    cachedParser = new LazyParser(defaultInstance);
                                    parserCache = cachedParser;
                                }
                            }
                        }
                        return cachedParser;
                    }
                    throw null;
                }
                return new LiteMessage();
            }
            return new RawMessageInfo(defaultInstance, "", new Object[] {"", "", ""});
        }
        // Index 0 answers with the byte 1.
        return (byte) 1;
    }
}
