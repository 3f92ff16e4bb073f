/*
 * Protobuf-lite style message that holds a page count and an optional CacheSettings. One shared
 * DEFAULT instance is built and registered when the class loads. dynamicMethod returns that
 * default, a fresh instance, a builder, schema info or a lazily created parser, depending on the
 * operation kind. parseFrom and newBuilder both start from DEFAULT.
 */
package unnamed;

public final class PageCacheConfig extends GeneratedMessageLite2 {
    private static final PageCacheConfig DEFAULT;
    /**
     * Presence bits: bit 1 is set by setConfig, and setPageCount leaves it unchanged.
     */
    private int bitField;
    private int pageCount;
    private CacheSettings config;

    /**
     * Built once by double-checked locking in dynamicMethod; volatile so readers see a fully built
     * parser.
     */
    private static volatile ProtoParser PARSER;

    static {
        // Runs at class load, before parseFrom or newBuilder can use DEFAULT.
        DEFAULT = new PageCacheConfig();
        GeneratedMessageLite2.registerDefault(PageCacheConfig.class, DEFAULT);
    }

    public int getPageCount() {
        return pageCount;
    }

    public CacheSettings getConfig() {
        // A null config reads as the CacheSettings default, so callers never get null.
        return config == null ? CacheSettings.getDefaultInstance() : config;
    }

    public void setPageCount(int i) {
        this.pageCount = i;
    }

    public void setConfig(CacheSettings configArg) {
        this.config = configArg;
        this.bitField |= 1;
    }

    // Dispatches on the requested operation kind; unknown kinds throw.
    @Override
    public final Object dynamicMethod(int resolvedStub, GeneratedMessageLite2 self) {
        switch (MethodKinds.ordinal(resolvedStub)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] pageCacheField = {"", "", ""};
                return new MessageInfo(DEFAULT, "", pageCacheField);
            case 3:
                return new PageCacheConfig();
            case 4:
                return new ConfigBuilder(DEFAULT);
            case 5:
                return DEFAULT;
            case 6:
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (PageCacheConfig.class) {
                        // Re-read under the lock so a second racing thread reuses the parser
                        // instead of creating another.
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultParser(DEFAULT);
                        }
                    }
                }
                return parser;

        }
        throw null;
    }

    public static PageCacheConfig parseFrom(MessageBytes bytes, ExtensionTable registryLite) {
        return (PageCacheConfig) GeneratedMessageLite2.parseMessage(DEFAULT, bytes, registryLite);
    }

    public static ConfigBuilder newBuilder() {
        // The base class builds the instance from DEFAULT, and the result is cast to
        // ConfigBuilder.
        return (ConfigBuilder) DEFAULT.newBuilderInstance();
    }

}
